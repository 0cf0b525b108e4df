package com.software.linear;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

public class BmiBmrResults extends Activity implements OnClickListener {

	// *****************************   Shared Preferences  ****************************
	public static String filename_UP = "UserProfileData";						// Preferences file name for user profile data
	SharedPreferences UP_data;													// Shared preferences are configured
	
	// ************************************* Visual Controls
	Button email, menu, help;
	TextView tvBmr, tvBmrAF, tvBmi, tvAF;
	
	// *****************************   Activity Variables  ****************************
	String strBmi=null, strBmr=null, strBmrAF=null, strAF = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bmibmrresults);
		
		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);				// Set up file for shared preferences
		
		menu = (Button)findViewById(R.id.bMenu);
		help = (Button)findViewById(R.id.bCaliperProcedures);
		email = (Button)findViewById(R.id.bEmail);

		menu.setOnClickListener(this);
		help.setOnClickListener(this);
		email.setOnClickListener(this);
		
		// These are the preformatted strings saved by BmiBmr. A value that was never calculated
		// shows as "0".
		String strBmi = UP_data.getString("keyBMI", "0");							// Get BMI from preferences
		String strBmr = UP_data.getString("keyBMR", "0");							// Get BMR from preferences
		String strBmrAF = UP_data.getString("keyBMR_AF", "0");						// Get BMR AF from preferences
		tvBmi = (TextView)findViewById(R.id.tvBmi);									// Pointer to BMI text view
		tvBmr = (TextView)findViewById(R.id.tvBmr);									// Pointer to BMR text view
		tvBmrAF = (TextView)findViewById(R.id.tvBmrAF);								// Pointer to BMR AF text view
		tvAF = (TextView)findViewById(R.id.tvAF);									// Pointer to Activity Factor text view
		tvBmi.setText(strBmi);														// Show BMI on screen
		tvBmr.setText(strBmr);														// Show BMR on screen
		tvBmrAF.setText(strBmrAF);													// Show BMR AF on screen
		
		// This is the activity-level label chosen on the BMI/BMR form, shown as stored.
		strAF = UP_data.getString("keyAF", "0");
		tvAF.setText(strAF);

	}
	@Override
	public void onClick(View v) {
		Intent i3;
		switch (v.getId()) {
		case R.id.bMenu:
			// Only this screen closes; the form that opened it has already finished itself.
			finish();
			break;
		
		case R.id.bEmail:
			// BMI results are sent through their own e-mail screen, separate from the one used in
			// About.
			i3 = new Intent(this, EmailBMI.class);
			startActivity(i3);
			break;

		case R.id.bCaliperProcedures:
			Dialog d = new Dialog(this);
			d.setTitle("BMI/BMR Description");
			TextView tv = new TextView(this);
			// The description is kept here rather than in the application object because only this
			// dialog uses it.
			String m_bmi_bmr_desc = 
					"BMI only takes a person's height and weight into consideration, " +
					"but not body fat percentage.  Two people with the same height and weight will have the same BMI, " + 
					"even though one of them" +
					" may have a much higher body fat percentage than the other.\n" +
					"\n" +
					"Your Basal Metobolic Rate (BMR) is the number of calories your body burns per day if it is at rest.  " +
					"The BMR w/Activity Factor is the number of calories your body burns per day based on your activity level.";
			tv.setText(m_bmi_bmr_desc);
			d.setContentView(tv);
			d.show();
			break;
		}
	}

}
