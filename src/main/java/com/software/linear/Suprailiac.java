/*
 * Screen for the suprailiac skinfold reading. For two body-fat methods this is the last site, and
 * the result is computed here; for three others it leads to a further site. Setup matches the
 * other caliper screens: it restores keySup, records keyVideoSite, and picks and scales a
 * sex-specific image. On Next it saves keySup and reads keyBfMethod. Jackson/Pollock 4 and
 * Durnin/Womersley combine stored readings with this one, save keyBodyFat and open BodyFatResults.
 * Jackson/Pollock 3, Jackson/Pollock 7 and Parrillo open Thigh, Midaxillary and Bicep. The chosen
 * screen is loaded by name and this one finishes.
 */
package com.software.linear;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Suprailiac extends Activity implements View.OnClickListener{
	Button help, next, video;
	String strSex = "Male";
	Bitmap bmp;
	EditText etSup;
	ImageView iv;
    public static String filename_UP = "UserProfileData";   
    SharedPreferences UP_data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suprailiac);
		
		// Keeps the soft keyboard hidden on open, so the guide image is visible first.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		help = (Button)findViewById(R.id.bCaliperProcedures);
		next = (Button) findViewById(R.id.bNext);
		video = (Button) findViewById(R.id.bVideo);
		etSup = (EditText)findViewById(R.id.etSup);

		iv = (ImageView)findViewById(R.id.iv_c_sup);
		
		help.setOnClickListener(this);
		next.setOnClickListener(this);
		video.setOnClickListener(this);

        UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);   
        String strSup   = UP_data.getString("keySup", "0.0");
		etSup.setText(strSup);
		
        UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);                       
        SharedPreferences.Editor editor = UP_data.edit();
        // Overwritten on each open, so keyVideoSite names this site while this screen is shown.
        editor.putString("keyVideoSite", "Suprailiac");
        editor.commit();

		// Get Image
        strSex  = UP_data.getString("keySex", "0");
		
		Bitmap bitmap;
		// Only the exact value "Female" selects the female image; anything else, including the
		// default "0", gets the male one.
		if (this.strSex.contentEquals("Female")) { 
    		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f_c_sup);
		}
		else {
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_c_sup);
		} 
		
		int imageWidth  = bitmap.getWidth();
		int imageHeight = bitmap.getHeight();
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Width is screen width minus 40, and height is scaled by the same ratio and then reduced
		// by 40.
		int newWidth = dm.widthPixels - 40;
		float scaleFactor = (float)newWidth / (float)imageWidth;
		int newHeight  =  (int)(imageHeight * scaleFactor) - 40;
	    bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
	    iv.setImageBitmap(bitmap);
	}

	@Override
	public void onClick(View v) {
		Globals appState = ((Globals)getApplicationContext());
		switch(v.getId()) 
		{
		case R.id.bCaliperProcedures: 
	        Dialog d = new Dialog(this);
	        d.setTitle("Fat Caliper Procedures");
	        TextView tv = new TextView(this);
	        // The dialog text is the shared m_procedures string from Globals.
	        tv.setText(appState.m_procedures); 
	        d.setContentView(tv);
	        d.show();
	        break;
		case R.id.bVideo: 
		    Class class_video = null;
			try {
				class_video = Class.forName("com.software.linear.MyVideo");
			} catch (ClassNotFoundException e) {
		        Toast t = Toast.makeText(this, "Loading Video failed", Toast.LENGTH_LONG);
		        t.show();		
				e.printStackTrace();
			}
			
			Intent ourIntent = new Intent(Suprailiac.this, class_video);
			Suprailiac.this.startActivity(ourIntent);
			break;
		case R.id.bNext:					 
			// Text that valid_param rejects leaves everything unchanged, with no message.
			String strSup = etSup.getText().toString();

			// Validate the parameters
			if (appState.valid_param(strSup)) {
			  SharedPreferences.Editor editor = UP_data.edit();
			  editor.putString("keySup", strSup); 
			  // A failed commit only shows a toast; the calculation below still runs because it
			  // uses strSup directly rather than the stored value.
			  boolean saved = editor.commit();
			  if (!saved) {
		          Toast t = Toast.makeText(this, "Save failed", Toast.LENGTH_LONG);
		          t.show();
		      }
		      // next_class stays null if keyBfMethod matches none of the five names; loading then
		      // fails in the catch below and the screen stays open.
		      String next_class = null;
		      
		      // Pick up various parameters
		      UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);                       
		      String bf_method   = UP_data.getString("keyBfMethod", "0");
		      // This local strSex is read fresh from preferences and hides the field of the same
		      // name.
		      String strSex  	 = UP_data.getString("keySex", "0");                       
			  String strAge  	 = UP_data.getString("keyAge", "0");                       
		
			  // Check Jackson & Pollock 4
		      if (bf_method.contentEquals("Jackson/Pollock 4")) {
		    	  String strAbs   = UP_data.getString("keyAbdominal", "0.0");
		    	  String strThigh = UP_data.getString("keyThigh", "0.0");
		    	  String strTri   = UP_data.getString("keyTricep", "0.0");
		    	  
			      // Values are parsed after trimming; a missing key parses as 0.0 or 0, and text
			      // that is not a number makes valueOf throw NumberFormatException.
			      double abs    = Double.valueOf(strAbs.trim());     
			      double thigh  = Double.valueOf(strThigh.trim());   
			      double tricep = Double.valueOf(strTri.trim());  
			      double sup 	= Double.valueOf(strSup.trim());  
			      int    age = Integer.valueOf(strAge.trim());      

			      // The four sites are abdominal, thigh, tricep and the suprailiac value just
			      // entered.
			      double sum_four = abs + thigh + tricep + sup;
			      
			      double bf; 
			      // Jackson Pollock 4
			      if (strSex.contentEquals("Female")) { 
				   	   // Worked example for a female with sum_four 40 and age 30: 11.8676 - 0.688
				   	   // + 0.8889 + 1.4072 ≈ 13.48 percent.
				   	   bf = 0.29669 * sum_four - 0.00043 * Math.pow(sum_four, 2) + 0.02963 * age + 1.4072;
				  } 
				  else {
					   bf = 0.29288 * sum_four - 0.0005 * Math.pow(sum_four, 2) + 0.15845 * age - 5.76377; 
				  }
			      // Save body fat;
			      String strBF = String.valueOf(bf);
				  // This editor was obtained before UP_data was fetched again, and it still writes
				  // to the same UserProfileData file.
				  editor.putString("keyBodyFat", strBF);
				  editor.commit();

				  next_class = "BodyFatResults";
		      }
		      // Check Durnin/Womersley 
		      else if (bf_method.contentEquals("Durnin/Womersley")) {
		    	  String strSub 	= UP_data.getString("keySub", "0.0");
		    	  String strBicep   = UP_data.getString("keyBicep", "0.0");
		    	  String strTri   	= UP_data.getString("keyTricep", "0.0");
		    	  
			      double tricep = Double.valueOf(strTri.trim());    
			      double sup = Double.valueOf(strSup.trim());    
			      // keySub is the value saved by the Subscapular screen.
			      double sub = Double.valueOf(strSub.trim());
			      double bicep = Double.valueOf(strBicep.trim());
			      
			      int age = Integer.valueOf(strAge.trim());

			      double sum = bicep + sub + tricep + sup;
			      double body_density;
			      
			      // Only the exact value "Male" selects the male coefficients; any other value
			      // uses the female set. The image choice above works the other way round, with
			      // only "Female" special-cased.
			      if (strSex.contentEquals("Male")) { 
					  // Durnin/Womersley 
					 if (age <= 19) {
						   // Age bands are 19 and under, 20–29, 30–39, 40–49 and 50 or more.
						   // Because age is an int, every value falls into one band, including
						   // negative ages, which land in the first.
						   body_density = 1.1620 - 0.0630 * Math.log10(sum);
					 } else if ( (age >= 20) && (age <=29)) {
						   body_density = 1.1631 - 0.0632 * Math.log10(sum);
					 } else if ( (age >= 30) && (age <=39)) {
						   body_density = 1.1422 - 0.0544 * Math.log10(sum);
					 } else if ( (age >= 40) && (age <=49)) {
						   body_density = 1.1620 - 0.0700 * Math.log10(sum);
					 } else { 
						   body_density = 1.1715 - 0.0779 * Math.log10(sum);
					 }
				  } 
				  else {
					 if (age <= 19) {
						   body_density = 1.1549 - 0.0678 * Math.log10(sum);
					 } else if ( (age >= 20) && (age <=29)) {
						   body_density = 1.1599 - 0.0717 * Math.log10(sum);
					 } else if ( (age >= 30) && (age <=39)) {
						   body_density = 1.1423 - 0.0632 * Math.log10(sum);
					 } else if ( (age >= 40) && (age <=49)) {
						   body_density = 1.1333 - 0.0612 * Math.log10(sum);
					 } else {
						   body_density = 1.1339 - 0.0645 * Math.log10(sum);
					 }
				  }
			      
			      // This converts density to percent fat. For example, a male aged 25 with a sum
			      // of 40 gives log10 ≈ 1.6021 and density ≈ 1.1631 - 0.1013 = 1.0618, so fat ≈
			      // 466.2 - 450 ≈ 16.2. A sum of 0 makes log10 return negative infinity, density
			      // becomes infinite and the result is -450.
			      double bf = 495.0 / body_density - 450.0;

			      // Save body fat;
			      String strBF = String.valueOf(bf);
				  editor.putString("keyBodyFat", strBF);
				  editor.commit();

				  next_class = "BodyFatResults";
		       }
		      // Check Jackson & Pollock 3
		       else if (bf_method.contentEquals("Jackson/Pollock 3")) {
		    	  // These methods need further sites, so no body fat is computed here and
		    	  // keyBodyFat is left as it was.
		    	  next_class = "Thigh";
		       } else if (bf_method.contentEquals("Jackson/Pollock 7")) {
		    	  next_class = "Midaxillary";
		       } else if (bf_method.contentEquals("Parrillo")) {
		    	  next_class = "Bicep";
		       }
		       
			   Class class_results = null;
				try {
					class_results = Class.forName("com.software.linear." + next_class);
				} catch (ClassNotFoundException e) {
			        Toast t = Toast.makeText(this, "Loading Thigh failed", Toast.LENGTH_LONG);
			        t.show();		
					e.printStackTrace();
					// The break skips startActivity and finish, leaving this screen open after the
					// toast.
					break;
				}
				Intent ourIntent1 = new Intent(Suprailiac.this, class_results);
				Suprailiac.this.startActivity(ourIntent1);
				// Finishing removes this screen from the back stack once the next one starts.
				finish();			  
		    }			
		}
	}
}
