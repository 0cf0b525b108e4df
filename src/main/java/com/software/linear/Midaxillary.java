/*
 * Collects the last skinfold of the seven-site method, then turns all seven stored sites into a
 * body fat percentage. onCreate fills the field from the shared "UserProfileData" preferences,
 * records this site for the video screen and draws a picture for the stored sex, scaled to the
 * screen. On Next, a valid value is saved and the other six sites plus sex and age are read back
 * from the same preferences. The result is stored as keyBodyFat before the results screen opens
 * and this one finishes. Sites not yet stored count as 0.0 through the getString defaults.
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

/**
 * Midaxillary skinfold, the last site of Jackson/Pollock 7; it computes body fat from the seven
 * stored sites and opens BodyFatResults.
 */
public class Midaxillary extends Activity implements View.OnClickListener{
	Button help, next, video;
	String strSex = "Male";
	EditText etMid;
	ImageView iv;

    public static String filename_UP = "UserProfileData";   
    SharedPreferences UP_data;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.midaxillary);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		help = (Button)findViewById(R.id.bCaliperProcedures);
		next = (Button)findViewById(R.id.bNext);
		video = (Button)findViewById(R.id.bVideo);
		etMid = (EditText)findViewById(R.id.etMid);

		iv = (ImageView)findViewById(R.id.iv_c_mid);
		
		help.setOnClickListener(this);
		next.setOnClickListener(this);
		video.setOnClickListener(this);
		
        UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);   
        String strMid   = UP_data.getString("keyMid", "0.0");
		etMid.setText(strMid);
		
        SharedPreferences.Editor editor = UP_data.edit();
        // MyVideo reads keyVideoSite to choose which clip to play, so it is rewritten each time
        // this screen opens.
        editor.putString("keyVideoSite", "Midaxillary");
        editor.commit();
		
		// Get Image
        strSex  	   = UP_data.getString("keySex", "0");
		
		Bitmap bitmap;
		if (this.strSex.contentEquals("Female")) { 
    		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f_c_mid);
		}
		else {
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_c_mid);
		} 	
		int imageWidth  = bitmap.getWidth();
		int imageHeight = bitmap.getHeight();
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Fit example: a 1080-pixel-wide screen and a 540×800 bitmap give width 1040, scale
		// 1040/540 ≈ 1.926 and height 1540 − 40 = 1500.
		int newWidth = dm.widthPixels - 40;
		float scaleFactor = (float)newWidth / (float)imageWidth;
		int newHeight  =  (int)(imageHeight * scaleFactor) - 40;
	    bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
	    iv.setImageBitmap(bitmap);

	} // end of onCreate()
	
	@Override
	public void onClick(View v) {
		Globals appState = ((Globals)getApplicationContext());
		switch(v.getId()) 
		{
		  case R.id.bCaliperProcedures:
		        Dialog d = new Dialog(this);
		        d.setTitle("Fat Caliper Procedures");
		        TextView tv = new TextView(this);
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
				Intent ourIntent = new Intent(Midaxillary.this, class_video);
				Midaxillary.this.startActivity(ourIntent);
				break;
		  case R.id.bNext:
			  
				String strMid = etMid.getText().toString();

				// Validate the parameters
				if (appState.valid_param(strMid)) {
				  SharedPreferences.Editor editor = UP_data.edit();
				  editor.putString("keyMid", strMid); 
				  boolean saved = editor.commit();
				  if (!saved) {
			          Toast t = Toast.makeText(this, "Save failed for Midaxillary", Toast.LENGTH_LONG);
			          t.show();
			      }

				  String strChest = UP_data.getString("keyChest", "0.0");
				  String strAbs   = UP_data.getString("keyAbdominal", "0.0");
				  String strThigh = UP_data.getString("keyThigh", "0.0");
				  String strTri   = UP_data.getString("keyTricep", "0.0");
				  String strSub   = UP_data.getString("keySub", "0.0");
				  String strSup   = UP_data.getString("keySup", "0.0");
				  // This re-reads the sex rather than using the field. "Female" picks the women's
				  // coefficients, and any other value, including the default "0", picks the men's.
				  String strSex   = UP_data.getString("keySex", "0");
				  String strAge   = UP_data.getString("keyAge", "0");

				  // trim() strips stray spaces before parsing; Double.valueOf throws
				  // NumberFormatException on stored text that is not a number.
				  double sum = Double.valueOf(strChest.trim()) + Double.valueOf(strAbs.trim())
						  + Double.valueOf(strThigh.trim()) + Double.valueOf(strTri.trim())
						  + Double.valueOf(strSub.trim()) + Double.valueOf(strSup.trim())
						  + Double.valueOf(strMid.trim());
				  int age = Integer.valueOf(strAge.trim());

				  // Jackson & Pollock 7 body density, then Siri's conversion to percent
				  double body_density;
				  if (strSex.contentEquals("Female")) {
					  body_density = 1.097 - 0.00046971 * sum + 0.00000056 * Math.pow(sum, 2) - 0.00012828 * age;
				  }
				  else {
					  // Worked example for a 30-year-old man with sites 10+20+15+12+14+16+11 = 98:
					  // density = 1.112 − 0.0426290 + 0.0052822 − 0.0086478 ≈ 1.066005, and 495 /
					  // 1.066005 − 450 ≈ 14.35, the percent the tests expect.
					  body_density = 1.112 - 0.00043499 * sum + 0.00000055 * Math.pow(sum, 2) - 0.00028826 * age;
				  }
				  double bf = 495.0 / body_density - 450.0;
				  // This reuses the editor from the save above and stores the unrounded double as
				  // text.
				  editor.putString("keyBodyFat", String.valueOf(bf));
				  editor.commit();

			    Class class_results = null;
				try {
					class_results = Class.forName("com.software.linear.BodyFatResults");
				} catch (ClassNotFoundException e) {
					Toast t = Toast.makeText(this, "Loading failed in Midaxillary", Toast.LENGTH_LONG);
					t.show();
					e.printStackTrace();
				}
				Intent ourIntent1 = new Intent(Midaxillary.this, class_results);
				Midaxillary.this.startActivity(ourIntent1);
				// finish() takes this step off the back stack, so Back from the results does not
				// return here.
				finish();			  
			}
		}
	}
	
}
