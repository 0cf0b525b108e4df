package com.software.linear;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

public class BmiBmr extends Activity implements OnClickListener, OnCheckedChangeListener {
	
	// *****************************   Shared Preferences  ****************************
	public static String filename_UP = "UserProfileData";						// Preferences file name for user profile data
	SharedPreferences UP_data;													// Shared preferences are configured
	
	// ************************************* Visual Controls
	Button calc;
	RadioGroup rgAF;
	EditText etWeight, etAge, etHeight;
	
	// *****************************   Program Variables  ****************************
	String strAF = "Sedentary - Little or no exercise";
	double af = 1.2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.bmibmr);
	    
	    // Hide the keyboard from popping up
	  	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	  	
	  	// Creates pointers to the controls
	  	calc = (Button)findViewById(R.id.bCalculate);
		etWeight = (EditText)findViewById(R.id.etWeight);
		etAge = (EditText)findViewById(R.id.etAge);
		etHeight = (EditText)findViewById(R.id.etHeight);
		rgAF = (RadioGroup)findViewById(R.id.rgAF);
		  
	  	// Listen for button clicks
	  	calc.setOnClickListener(this);
		// The listener is attached before the saved factor is restored below, so rgAF.check() also
		// sets strAF and af through onCheckedChanged.
		rgAF.setOnCheckedChangeListener(this);
		
		// **********************************************
		// **************** Set initial values for fields
		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);									// Get shared preferences as we open the activity
			
		String strWeight = UP_data.getString("keyWeight", "0");							// Get the value from shared prefs of weight
		etWeight.setText(strWeight);													// Show weight on screen
		String strHeight = UP_data.getString("keyheight", "0");							// Get the value from shared prefs of height
		etHeight.setText(strHeight);													// Show height on screen
		String strAge = UP_data.getString("keyAge", "0");								// Get the value from shared prefs of age
		etAge.setText(strAge);															// Show age on screen
		strAF = UP_data.getString("keyAF", strAF);
		// These texts must match the ones set in onCheckedChanged exactly, or the saved level is
		// not restored. When nothing matches, af keeps 1.2 and the layout's initial selection
		// stands.
		if (strAF.contentEquals("Light - Light exercise/sports 1-3 days per week")) {
			rgAF.check(R.id.rLight);
		}
		else if (strAF.contentEquals("Moderate - Moderate exercise/sports 3-5 days per week")) {
			rgAF.check(R.id.rModerate);
		}
		else if (strAF.contentEquals("Hard - Hard exercise/sports 6-7 days per week")) {
			rgAF.check(R.id.rVery);
		}
		else if (strAF.contentEquals("Extra - Extreme hard daily exercise/sports and physical job")) {
			rgAF.check(R.id.rExtra);
		}
		
		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);		// Set up file for shared preferences
	}

	@Override
	public void onClick(View v) {
		Class<?> results;
		
		switch(v.getId()) {
		case R.id.bCalculate:
			
			Globals appState = (Globals) getApplicationContext();									// Set to application wide shared data
			
		// ************* Set up data
			String strWeight = etWeight.getText().toString();										// Get weight from displayed data on screen
			String strAge = etAge.getText().toString();												// Get age from displayed data on screen
			String strHeight = etHeight.getText().toString();										// Get height from displayed data on screen
		
		// ************* Save data in shared prefs
		if (appState.valid_param(strWeight)==true && appState.valid_param(strAge)==true && appState.valid_param(strHeight)==true) {
					
			Editor editor = UP_data.edit();
			editor.putString("keyWeight", strWeight);												// Save the value of bodyweight
			editor.putString("keyAge", strAge);														// Save the value of age
			editor.putString("keyheight", strHeight);												// Save the value of height
			editor.putString("keyAF", strAF);
		
			// Convert from keyboard (text) to double value
			double height = Double.valueOf(strHeight.trim());										// Height in inch/cm
			double weight = Double.valueOf(strWeight.trim());										// Weight in lb/kg
			double age = Double.valueOf(strAge.trim());												// Age
			
			// Perform Conversion To Internal Variables
			UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
			String strUnit = UP_data.getString("keyUnit", "0");										// Get the unit from shared prefs
			// Only the exact text "Metric" converts. Any other unit, including the default "0", is
			// treated as pounds and inches.
			if (strUnit.contentEquals("Metric")) {
				height = appState.CentimetersToInches(height);
				weight = appState.KilogramsToPounds(weight);
			}
			
			// ******************** BMI Calculations **********************************************************************
			double bmi = weight/(height*height)*703;
			String str_bmi = String.format("%.2f", bmi);
			editor.putString("keyBMI", str_bmi);													// Save the value of BMI
			
			// ******************** BMR Calculations **********************************************************************
			if (strUnit.contentEquals("Metric")) {
				// BMR needs kilograms and centimetres. Metric input is re-read from the raw text,
				// and imperial input is converted back from the pound/inch values above.
				height = Double.valueOf(strHeight.trim());										// Height in inches/cm
				weight = Double.valueOf(strWeight.trim());										// Weight in lb/kg
			}
			else {
				height = appState.InchesToCentimeters(height);
				weight = appState.PoundsToKilograms(weight);
			}
			String strSex = UP_data.getString("keySex", "0");										// Get the sex from shared prefs
			double bmr=0.0;
			// Only the exact text "Male" uses the first formula. Anything else, including the
			// default "0", gets the second. Example for male, 80 kg, 180 cm, age 30: 66.473 +
			// 1100.128 + 900.594 − 202.65 ≈ 1864.5 kcal/day.
			if (strSex.contentEquals("Male")) {
				bmr = 66.473 + 13.7516*weight + 5.0033*height - 6.7550*age;
			}
			else {
				bmr = 655.0955 + 9.5634*weight + 1.8496*height - 4.6756*age;
			}
			String strBmr = String.format("%.2f kcal/day",bmr);
			editor.putString("keyBMR", strBmr);														// Save the value of BMR in preferences
		
			// ******************** BMR Activity Factor Calculations ******************************************************
			double bmr_af = bmr*af;
			String strBmrAF = String.format("%.2f kcal/day",bmr_af);
			editor.putString("keyBMR_AF", strBmrAF);												// Save the value of BMR AF in preferences
			
			// Every value above is written by this single commit. If validation fails, nothing is
			// stored.
			boolean saved = editor.commit();
			if (saved==false) {
				Toast t = Toast.makeText(this, "Save failed for BMI/BMR", Toast.LENGTH_LONG);
				t.show();
			}
			
			// *************************** Create BMI and BMR results screen ******************************
			results = null;
			try {
				results = Class.forName("com.software.linear.BmiBmrResults");
			}
			catch (ClassNotFoundException e) {
				Toast.makeText(this, "Loading Bmi/Bmr results failed", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
			Intent ourIntent = new Intent(this, results);
			startActivity(ourIntent);
		
			// Closing here makes Menu on the results screen return past this form.
			finish();																				// Get out of this screen
		}
	}
	}
		
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each choice stores its label, which is shown on the results screen and matched on the
		// next open, together with the multiplier applied to BMR.
		switch(checkedId) {
		case R.id.rSed:
			strAF = "Sedentary - Little or no exercise";
			af = 1.2;
			break;
		case R.id.rLight:
			strAF = "Light - Light exercise/sports 1-3 days per week";
			af = 1.375;
			break;
		case R.id.rModerate:
			strAF = "Moderate - Moderate exercise/sports 3-5 days per week";
			af = 1.55;
			break;
		case R.id.rVery:
			strAF = "Hard - Hard exercise/sports 6-7 days per week";
			af = 1.725;
			break;
		case R.id.rExtra:
			strAF = "Extra - Extreme hard daily exercise/sports and physical job";
			af = 1.9;
			break;
		}
	}
}
