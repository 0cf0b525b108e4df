/*
 * Shows a newly computed body fat result and lets the user save it to history, email it, or go
 * back. onCreate reads the percentage and weight from the "UserProfileData" preferences, derives
 * fat weight and lean weight, and keeps the formatted strings in fields. The save button writes
 * those same strings to the database picked by g.m_logical_idx, together with the date, the method
 * and a text summary of that method's measurements taken from other preference keys. After a
 * successful save it opens SQLView.
 */
package com.software.linear;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.sql.Date;

public class BodyFatResults extends Activity implements View.OnClickListener{
	public static String 			filename_UP="UserProfileData";
	SharedPreferences 				UP_data;
	Button 							save;
	Button 							menu;
	Button 							email;
	Globals 						g;
	TextView 						tvbf_results;
	TextView 						tvweight;
	TextView 						tvfatlbs;
	TextView 						tvlbw;
	String 							str_bodyfat = null;
    String 							str_fatlbs = null;
    String 							str_lbw = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bfresults);
		save = (Button) findViewById(R.id.bSave);
		menu = (Button) findViewById(R.id.bMenu);
		email = (Button) findViewById(R.id.bEmail);
		save.setOnClickListener(this);
		menu.setOnClickListener(this);
		email.setOnClickListener(this);
		
		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
        // A missing keyBodyFat gives "", which takes the else branch, fails to parse and ends as
        // 0.
        String strBF = UP_data.getString("keyBodyFat", "");
        String comma = ",";
        double bf;
        // A comma used as the decimal separator is turned into a dot before parsing: "18,5"
        // becomes "18.5" and parses to 18.5. A parse failure in either branch shows a toast and
        // continues with 0.
        if(Boolean.valueOf(strBF.contains(comma))) {
        	try {
        		bf = Double.parseDouble(strBF.toString().replace(",", "."));
   			} catch (NumberFormatException e) {
   				Toast t = Toast.makeText (this, "Conversion of body fat failed, value had a comma.  Please contact support@developer.example with error", Toast.LENGTH_LONG);
       			t.show();
        		bf = 0;
   			}
        } else {
        	try {
        		bf = Double.parseDouble(strBF);
   			} catch (NumberFormatException e) {
   				Toast t = Toast.makeText (this, "Conversion of body fat failed. Please contact support@developer.example with error", Toast.LENGTH_LONG);
       			t.show();
       			bf = 0;
   			}
        }
        
        tvbf_results = (TextView) findViewById(R.id.tvBodyFat);
		tvweight = (TextView) findViewById(R.id.tvWeight);
		tvfatlbs = (TextView) findViewById(R.id.tvBodyFatWeight);
		tvlbw = (TextView) findViewById(R.id.tvLBW);
        // Two decimals plus a percent sign, in the default locale: 18.5 gives "18.50%". This
        // string, sign included, is what gets saved.
        str_bodyfat = String.format("%.2f%%", bf);
        tvbf_results.setText(str_bodyfat);
        
        String strWeight = UP_data.getString("keyWeight", "");
        tvweight.setText(strWeight);
        
        
        // The weight is parsed with no fallback, so an empty or non-numeric keyWeight throws
        // NumberFormatException here.
        double dWeight = Double.valueOf(strWeight.trim());
        // Fat weight is the percentage share of body weight, in the weight's own unit. Example:
        // 18.5% of 180 gives 33.30, and lean weight below is 180 - 33.3 = 146.70.
        double dFatLBS = (bf/100)*dWeight;
        str_fatlbs = String.format("%.2f", dFatLBS);
        tvfatlbs.setText(str_fatlbs);
        
        double dlbw = dWeight-dFatLBS;
        str_lbw = String.format("%.2f", dlbw);
        tvlbw.setText(str_lbw);
	}

    
	@Override
	public void onClick(View v) {
		// Application context cast to Globals; the save branch reads the database index from it.
		g = ((Globals) BodyFatResults.this.getApplicationContext());
		switch(v.getId()) {
			case R.id.bMenu:
				finish();
				break;
			case R.id.bEmail:
				SharedPreferences.Editor editor = UP_data.edit();
				// Flags the email as a fresh result, the reverse of the history screen's flags.
				// This screen stays open underneath.
				editor.putString("keyEmailBF", "true");
				editor.putString("keyEmailBFH", "false");
				editor.commit();
				
			    Intent emailIntent = new Intent(this, EmailBF.class);
				startActivity(emailIntent);
				break;
			case R.id.bSave:
				boolean didItWork = true;
				try {
					UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
					long msTime = System.currentTimeMillis();
					// java.sql.Date.toString yields yyyy-mm-dd, so only the day is stored, not the
					// time.
					Date curDateTime = new Date(msTime);
					String strDate = curDateTime.toString();
					
					BodyFatDB entry = new BodyFatDB(BodyFatResults.this, g.m_logical_idx);
					entry.open();
					
					String calip1 = null;
					
					// Method and sex choose which measurement keys go into calip1, one "Name:
					// value mm" line each, joined by newlines. Method names must match exactly,
					// and missing keys appear as 0.0.
					String bf_method = UP_data.getString("keyBfMethod", "0");
					String strSex = UP_data.getString("keySex", "0");
					// Weight is re-read from preferences as text (default "0") rather than taken
					// from the value parsed in onCreate.
					String strWeight = UP_data.getString("keyWeight", "0");
					if(bf_method.contentEquals("Jackson/Pollock 3")){
						String strThigh = UP_data.getString("keyThigh", "0.0");
						// Any sex other than "Female", including the default "0", takes the
						// chest/abdominal branch.
						if(strSex.contentEquals("Female")){
							String strTri = UP_data.getString("keyTricep", "0.0");
							String strSup = UP_data.getString("keySup", "0.0");
							calip1 = "Tricep: "+strTri+" mm\n";
							calip1 = calip1+"Suprailiac: "+strSup+" mm"+"\n";
							calip1 = calip1+"Thigh: "+strThigh+" mm";
						} else {
							String strChest = UP_data.getString("keyChest", "0.0");
							String strAbs = UP_data.getString("keyAbdominal", "0.0");
							calip1 = "Chest: "+strChest+" mm\n";
							calip1 = calip1+"Abdominal: "+strAbs+" mm"+"\n";
							calip1 = calip1+"Thigh: "+strThigh+" mm";
						}
					} else if(bf_method.contentEquals("Jackson/Pollock 4")) {
						String strAbs = UP_data.getString("keyAbdominal", "0.0");
						String strThigh =UP_data.getString("keyThigh", "0.0");
						String strTri = UP_data.getString("keyTricep", "0.0");
						String strSup = UP_data.getString("keySup", "0.0");
						calip1 = "Abdominal: "+strAbs+" mm\n";
						calip1 = calip1+"Thigh: "+strThigh+" mm"+"\n";
						calip1 = calip1+"Tricep: "+strTri+" mm"+"\n";
						calip1 = calip1+"Suprailiac: "+strSup+" mm";
					} else if(bf_method.contentEquals("Jackson/Pollock 7")) {
						String strSup = UP_data.getString("keySup", "0.0");
						String strSub = UP_data.getString("keySub", "0.0");
						String strTri = UP_data.getString("keyTricep", "0.0");
						String strThigh = UP_data.getString("keyThigh", "0.0");
						String strAbs = UP_data.getString("keyAbdominal", "0.0");
						String strChest = UP_data.getString("keyChest", "0.0");
						String strMid = UP_data.getString("keyMid", "0.0");
						calip1 = "Chest: "+strChest+" mm\n";
						calip1 = calip1+"Abdominal: "+strAbs+" mm"+"\n";
						calip1 = calip1+"Thigh: "+strThigh+" mm"+"\n";
						calip1 = calip1+"Tricep: "+strTri+" mm"+"\n";
						calip1 = calip1+"Subscapular: "+strSub+" mm"+"\n";
						calip1 = calip1+"Suprailiac: "+strSup+" mm"+"\n";
						calip1 = calip1+"Midaxillary: "+strMid+" mm";
					} else if(bf_method.contentEquals("Parrillo")) {
						String strSup = UP_data.getString("keySup", "0.0");
						String strSub = UP_data.getString("keySub", "0.0");
						String strTri = UP_data.getString("keyTricep", "0.0");
						String strCalf = UP_data.getString("keycalf", "0.0");
						String strThigh = UP_data.getString("keyThigh", "0.0");
						String strAbs = UP_data.getString("keyAbdominal", "0.0");
						String strChest = UP_data.getString("keyChest", "0.0");
						String strBicep = UP_data.getString("keyBicep", "0.0");
						String strLB = UP_data.getString("keylowerback", "0.0");
						calip1 = "Chest: "+strChest+" mm\n";
						calip1 = calip1+"Abdominal: "+strAbs+" mm"+"\n";
						calip1 = calip1+"Thigh: "+strThigh+" mm"+"\n";
						calip1 = calip1+"Bicep: "+strBicep+" mm"+"\n";
						calip1 = calip1+"Tricep: "+strTri+" mm"+"\n";
						calip1 = calip1+"Subscapular: "+strSub+" mm"+"\n";
						calip1 = calip1+"Suprailiac: "+strSup+" mm"+"\n";
						calip1 = calip1+"Lower Back: "+strLB+" mm"+"\n";
						calip1 = calip1+"Calf: "+strCalf+" mm";
					} else if(bf_method.contentEquals("Durnin/Womersley")) {
						String strSub = UP_data.getString("keySub", "0.0");
						String strSup = UP_data.getString("keySup", "0.0");
						String strBicep = UP_data.getString("keyBicep", "0.0");
						String strTri = UP_data.getString("keyTricep", "0.0");
						calip1 = "Bicep: "+strBicep+" mm\n";
						calip1 = calip1+"Tricep: "+strTri+" mm"+"\n";
						calip1 = calip1+"Subscapular: "+strSub+" mm"+"\n";
						calip1 = calip1+"Suprailiac: "+strSup+" mm";
					} else if(bf_method.contentEquals("Navy Tape Method")) {
						// Tape measurements are stored without a unit. Any sex other than "Male"
						// takes the waist/hips branch.
						if(strSex.contentEquals("Male")){
							String strHeight = UP_data.getString("keyheight", "0.0");
							String strNeck = UP_data.getString("keyneck", "0.0");
							String strAbd = UP_data.getString("keyabdomen", "0.0");
							calip1 = "Height: "+strHeight+"\n";
							calip1 = calip1+"Neck: "+strNeck+"\n";
							calip1 = calip1+"Abdomen: "+strAbd;
						} else {
							String strHeight = UP_data.getString("keyheight", "0.0");
							String strNeck = UP_data.getString("keyneck", "0.0");
							String strWaist = UP_data.getString("keywaist", "0.0");
							String strHips = UP_data.getString("keyhips", "0.0");
							calip1 = "Height: "+strHeight+"\n";
							calip1 = calip1+"Neck: "+strNeck+"\n";
							calip1 = calip1+"Waist: "+strWaist+"\n";
							calip1 = calip1+"Hips: "+strHips;
						}
					} else if(bf_method.contentEquals("Scale/Other Formula")) {
						// A method name that matches none of these branches leaves calip1 null.
						calip1 = "None";
					} 				
					// Saves the strings formatted in onCreate, so the stored values match what the
					// screen showed.
					entry.createEntry(str_bodyfat, strDate, strWeight, str_fatlbs, str_lbw, bf_method, calip1);
			        entry.close();
				} catch(Exception e) {
					// An exception from opening the database or building the entry lands here. Its
					// text is shown in a dialog, and the user stays on this screen.
					didItWork = false;
					String error = e.toString();
					Dialog d = new Dialog(this);
					d.setTitle("Internal error - Body Fat results are not saved");
					TextView tv = new TextView(this);
					tv.setText(error);
					d.setContentView(tv);
					d.show();
				} finally {
					if(didItWork) {
						Class ourClass;
						try {
							// SQLView is loaded by its fully qualified name. If the class is not
							// found, a toast is shown and this screen stays open.
							ourClass = Class.forName("com.software.linear.SQLView");
							
							Intent ourIntent = new Intent(BodyFatResults.this, ourClass);
							startActivity(ourIntent);
							finish();
						} catch (ClassNotFoundException e) {
							Toast.makeText(this, "Loading History failed", Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}

					}
				}
		}
	}	
}
