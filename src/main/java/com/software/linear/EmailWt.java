/*
 * Builds an email for one weight record and hands it to a user-chosen email app, in the same way
 * as the tape-measurement email screen. onCreate prefills the address saved under keyEmail, a
 * fixed subject, and a body built from the WeightDB record that Globals selects by m_logical_idx
 * and m_idx_wt. The send button stores the possibly edited address back, then sends whatever the
 * three fields hold at click time.
 */
package com.software.linear;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class EmailWt extends Activity {
	SharedPreferences UP_data;
	Button buttonSend;
	EditText textTo;
	EditText textSubject;
	EditText textMessage;

	public static String filename_UP = "UserProfileData";

	String strEmail = null;
	String str_date = null;
	String strMessage = null;
	String str_weight = null;
	String strSubject = null;
	String str_notes = null;
	WeightDB info;
	Globals g;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.email_wt);

		buttonSend = (Button) findViewById(R.id.buttonSend);

		textTo = (EditText) findViewById(R.id.editTextTo);
		textSubject = (EditText) findViewById(R.id.editTextSubject);
		textMessage = (EditText) findViewById(R.id.editTextMessage);

		// get global variables which store user and record indexes
		g = (Globals) getApplicationContext();

		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);

		// Set stored text
		strEmail = UP_data.getString("keyEmail", "userid@domain.com");

		textTo.setText(strEmail);

		// Set default subject text
		strSubject = "Weight Management";

		textSubject.setText(strSubject);

		// Read the selected Weight record for this uid
		info = new WeightDB(this, g.m_logical_idx);
		// Date, weight and notes are all read while the database is open; it is closed before the
		// body is built.
		info.open();

		// for the selected record
		str_date = info.getDate(g.m_idx_wt);
		str_weight = info.getWeight(g.m_idx_wt);
		str_notes = info.getNotes(g.m_idx_wt);
	
		info.close();

		// This gives three labelled lines; for example a weight of 180 and notes of easy week give
		// Weight: 180 followed by Notes: easy week.
		strMessage = "Date: " + str_date + "\nWeight: " + str_weight + "\nNotes: " + str_notes;


		textMessage.setText(strMessage);

		buttonSend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				String to = textTo.getText().toString();
				String subject = textSubject.getText().toString();
				String message = textMessage.getText().toString();
				String strEmailAddr = textTo.getText().toString();

				SharedPreferences.Editor editor = UP_data.edit();
				// Because the same key is used by both email screens, the next email screen, for
				// weights or for tape measurements, opens with this address.
				editor.putString("keyEmail", strEmailAddr);
				editor.commit();
				
				Intent email = new Intent(Intent.ACTION_SEND);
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
