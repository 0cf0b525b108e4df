/*
 * Collects the bicep skinfold measurement and sends the user to the next site for the chosen body
 * fat method. onCreate loads the saved value from the "UserProfileData" preferences and records
 * "Bicep" under keyVideoSite. It picks the female or male picture by keySex and scales it to the
 * screen width. On Next, valid input is saved under keyBicep, and keyBfMethod decides which
 * measurement screen replaces this one. Video opens MyVideo, and the procedures button shows the
 * Globals caliper text in a dialog.
 */
package com.software.linear;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Bicep extends Activity implements OnClickListener {
	
	// *****************************   Shared Preferences  ****************************
	public static String filename_UP = "UserProfileData";
	SharedPreferences UP_data;
	
	// *****************************   Visual Controls  ****************************
	Button next, help, video;
	EditText etBicep;
	ImageView iv;
	String strSex = "Male";
	Bitmap bmp;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bicep);
		
		// Hide the keyboard from popping up
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// Give names to our buttons
		help = (Button)findViewById(R.id.bCaliperProcedures);
		next = (Button)findViewById(R.id.bNext);
		video = (Button)findViewById(R.id.bVideo);
		etBicep = (EditText)findViewById(R.id.etBicep);
		iv = (ImageView)findViewById(R.id.iv_c_bicep);
		
		// Listen for button clicks
		help.setOnClickListener(this);
		next.setOnClickListener(this);
		video.setOnClickListener(this);
		
		// **********************************************
		// **************** Set initial values for fields
		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);					// Get shared preferences as we open the activity
		
		// The default "0.0" is shown when no bicep value has been saved yet.
		String strBicep = UP_data.getString("keyBicep", "0.0");			// Get the saved bicep measurement or the default
		etBicep.setText(strBicep);										// Show bicep measurement on screen
		
		Editor editor = UP_data.edit();									// Set up an editor to put UP section
		// This is written on every open, so keyVideoSite names this site before the Video button
		// is pressed.
		editor.putString("keyVideoSite", "Bicep");						// Save the video site in preferences
		editor.commit();
		// *****************************************************
		
		// Create scaled bitmap of site
		Bitmap bitmap;
		
		// Only the exact string "Female" selects the female picture; every other value, including
		// the default "0", gets the male one.
		strSex = UP_data.getString("keySex", "0");
		if (strSex.contentEquals("Female")) {
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f_c_bicep);
		}
		else {
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_c_bicep);
		}
		
		int imageWidth = bitmap.getWidth();
		int imageHeight = bitmap.getHeight();
		
		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		// The width is the screen width less 40 px, and the height keeps the aspect ratio and then
		// loses 40 px. For example, a 1080 px screen and a 540x700 image give 1040, a scaleFactor
		// of about 1.926, and 1348-40 = 1308.
		int newWidth = metrics.widthPixels-40;

		float scaleFactor = (float)newWidth/(float)imageWidth;
		int newHeight = (int)(imageHeight*scaleFactor)-40;
		
		bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
	    iv.setImageBitmap(bitmap);
	}
	
	@Override
	public void onClick(View v) {
		
		// This is fetched once per click because both Next and the procedures dialog use it.
		Globals appState = (Globals) getApplicationContext();
		Class<?> next_class;
		String strBicep;
			
		switch(v.getId()) {
		case R.id.bNext:																				// Save the bicep measurement and go to the next site
			
			strBicep = etBicep.getText().toString();
			// Input that valid_param rejects is neither saved nor acted on, and the screen stays
			// open.
			if (appState.valid_param(strBicep)==true) {
				Editor editor = UP_data.edit();
				editor.putString("keyBicep", strBicep);
				boolean saved = editor.commit();
				// A failed commit only shows a toast; the next screen is still chosen and opened.
				if (saved==false) {
					Toast t = Toast.makeText(this, "Save failed", Toast.LENGTH_LONG);
					t.show();
				}
				// keyBfMethod is saved by another screen. "Parrillo" leads to Lowerback and
				// "Durnin/Womersley" to Tricep. Any other value, including the default "0", leads
				// to Abdominal.
				String bf_method = UP_data.getString("keyBfMethod", "0");
				String next_class_str;
				if (bf_method.contentEquals("Parrillo")) {
					next_class_str = "Lowerback";
				}
				else if (bf_method.contentEquals("Durnin/Womersley")) {
					next_class_str = "Tricep";
				}
				else {
					next_class_str = "Abdominal";
				}
				next_class = null;
				
				try {
					// The chosen name is joined to the package prefix, so it must match a class
					// name in com.software.linear exactly.
					next_class = Class.forName("com.software.linear." + next_class_str);
				}
				catch (ClassNotFoundException e) {
					Toast t = Toast.makeText(this, "Loading failed in Bicep", Toast.LENGTH_LONG);
					t.show();
					e.printStackTrace();	
				}
				Intent ourIntent = new Intent(this, next_class);
				startActivity(ourIntent);
				
				// Closing this screen means Back from the next site does not return here.
				finish();
			}
			break;
			
		case R.id.bVideo:																		// Play the video for this site
			Class<?> class_video = null;
			try {
				class_video = Class.forName("com.software.linear.MyVideo");
			}
			catch (ClassNotFoundException e) {
				Toast t = Toast.makeText(this, "Loading Video failed", Toast.LENGTH_LONG);
				t.show();
				e.printStackTrace();
			}
			Intent ourIntent = new Intent(this, class_video);
			startActivity(ourIntent);
			break;
			
		case R.id.bCaliperProcedures:
			// A new dialog holding a plain TextView with m_procedures is built on each press.
			Dialog d = new Dialog(this);
			d.setTitle("Fat Caliper Procedures");
			TextView tv = new TextView(this);
			tv.setText(appState.m_procedures);
			d.setContentView(tv);
			d.show();
			break;
		}
	}
}
