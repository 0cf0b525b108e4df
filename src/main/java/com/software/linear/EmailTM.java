/*
 * Prepares an email holding one tape-measurement record and hands it to an email app the user
 * picks. onCreate fills the To field from the address saved under keyEmail in the UserProfileData
 * preferences and sets a fixed subject. It then reads every measurement of the record selected in
 * Globals into one labelled body: m_logical_idx picks the database and m_idx_tm picks the record.
 * The send listener reads the three fields again at click time, so it sends whatever edits the
 * user made, and it saves the To address back for the next email screen.
 */
package com.software.linear;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class EmailTM extends Activity {
	SharedPreferences UP_data;
	Button buttonSend;
	EditText textTo;
	EditText textSubject;
	EditText textMessage;

	/**
	 * EmailWt, GraphBF and GraphBFSel open this same preferences file name, so the saved address
	 * and the graph flags are shared between screens.
	 */
	public static String filename_UP = "UserProfileData";

	String strEmail = null;
	String str_date = null;
	String strMessage = null;
	String str_weight = null;
	String strSubject = null;
	String str_r_bicep = null;
	String str_l_bicep = null;
	String str_r_forearm = null;
	String str_l_forearm = null;
	String str_r_thigh_u = null;
	String str_l_thigh_u = null;
	String str_r_thigh_m = null;
	String str_l_thigh_m = null;
	String str_r_calf = null;
	String str_l_calf = null;
	String str_neck = null;
	String str_chest = null;
	String str_shoulders = null;
	String str_waist = null;
	String str_hips = null;
	TapeMeasDB info;
	Globals g;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.email_tm);

		buttonSend = (Button) findViewById(R.id.buttonSend);

		textTo = (EditText) findViewById(R.id.editTextTo);
		textSubject = (EditText) findViewById(R.id.editTextSubject);
		textMessage = (EditText) findViewById(R.id.editTextMessage);

		// get global variables which store user and record indexes
		g = (Globals) getApplicationContext();
		
		// MODE_PRIVATE keeps the file to this app; the placeholder address is shown until a send
		// has stored a real one.
		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);

		// Set stored text
		strEmail = UP_data.getString("keyEmail", "userid@domain.com");

		textTo.setText(strEmail);

		// Set default subject text
		strSubject = "Tape Measurements";

		textSubject.setText(strSubject);

		// Read the selected Tape Measurement record for this uid
		info = new TapeMeasDB(this, g.m_logical_idx);
		// Every getter below must run between open and close, because the database is closed right
		// after the last read.
		info.open();

		// for the selected record
		str_date = info.getDate(g.m_idx_tm);
		str_weight = info.getWeight(g.m_idx_tm);
		str_r_bicep = info.get_r_bicep(g.m_idx_tm);
		str_l_bicep = info.get_l_bicep(g.m_idx_tm);
		str_r_forearm = info.get_r_forearm(g.m_idx_tm);
		str_l_forearm = info.get_l_forearm(g.m_idx_tm);
		str_r_thigh_u = info.get_r_thigh_upper(g.m_idx_tm);
		str_l_thigh_u = info.get_l_thigh_upper(g.m_idx_tm);
		str_r_thigh_m = info.get_r_thigh_mid(g.m_idx_tm);
		str_l_thigh_m = info.get_l_thigh_mid(g.m_idx_tm);
		str_r_calf = info.get_r_calf(g.m_idx_tm);
		str_l_calf = info.get_l_calf(g.m_idx_tm);
		str_neck = info.get_neck(g.m_idx_tm);
		str_chest = info.get_chest(g.m_idx_tm);
		str_shoulders = info.get_shoulders(g.m_idx_tm);
		str_waist = info.get_waist(g.m_idx_tm);
		str_hips = info.get_hips(g.m_idx_tm);

		info.close();
	
		// Each value is concatenated as returned, one label per line; for example a weight of 180
		// yields the line Weight: 180.
		strMessage = "Date: " + str_date + "\nWeight: " + str_weight + "\nBicep R: " + str_r_bicep + "\nBicep L: " + str_l_bicep + "\nForearm R: " + str_r_forearm + "\nForearm L: " + str_l_forearm + "\nThigh Upper R: " + str_r_thigh_u + "\nThigh Upper L: " + str_l_thigh_u + "\nThigh Mid R: " + str_r_thigh_m + "\nThigh Mid L: " + str_l_thigh_m + "\nCalf R: " + str_r_calf + "\nCalf L: " + str_l_calf + "\nNeck: " + str_neck + "\nChest: " + str_chest + "\nShoulders: " + str_shoulders + "\nWaist: " + str_waist + "\nHips: " + str_hips;


		textMessage.setText(strMessage);

		buttonSend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				String to = textTo.getText().toString();
				String subject = textSubject.getText().toString();
				String message = textMessage.getText().toString();
				String strEmailAddr = textTo.getText().toString();

				// The address typed in the To field is stored before the chooser opens, and commit
				// writes it synchronously, so it stays saved even if the user cancels the chooser.
				SharedPreferences.Editor editor = UP_data.edit();
				editor.putString("keyEmail", strEmailAddr);
				editor.commit();
				
				Intent email = new Intent(Intent.ACTION_SEND);
				// EXTRA_EMAIL takes an array of recipients, so the single address is wrapped in a
				// one-element array.
				email.putExtra(Intent.EXTRA_EMAIL, new String[]{ to}); 
				email.putExtra(Intent.EXTRA_SUBJECT, subject);
				email.putExtra(Intent.EXTRA_TEXT, message);

				//need this to prompts email client only
				email.setType("message/rfc822");

				startActivity(Intent.createChooser(email, "Choose an Email client :"));
			}                 
		});   
	}
}
