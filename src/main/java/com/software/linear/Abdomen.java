/*
 * Collects the abdomen measurement and turns it into a body fat percentage. onCreate loads the
 * saved value from the "UserProfileData" preferences, records "Abdomen" under keyVideoSite and
 * shows a site picture scaled to the screen width. When Next is pressed with input that
 * Globals.valid_param accepts, onClick saves it and reads unit, height and neck from the same
 * preferences. It then computes body fat, stores it under keyBodyFat and replaces this screen with
 * BodyFatResults. The Video button opens MyVideo without closing this screen.
 */
package com.software.linear;

import android.app.Activity;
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
import android.widget.Toast;

public class Abdomen extends Activity implements OnClickListener {
	
	Globals g;
	
	// *****************************   Shared Preferences  ****************************
	public static String filename_UP = "UserProfileData";
	SharedPreferences UP_data;
	
	// *****************************   Visual Controls  ****************************
	Button next, video;
	EditText etabdomen;
	ImageView iv;
	Bitmap bmp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abdomen);
		
		// Hide the keyboard from popping up
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// Give names to our buttons
		next = (Button)findViewById(R.id.bNext);
		video = (Button)findViewById(R.id.bVideo);
		etabdomen = (EditText)findViewById(R.id.etAbdomen);
		iv = (ImageView)findViewById(R.id.iv_c_abdomen);
		
		// Listen for button clicks
		next.setOnClickListener(this);
		video.setOnClickListener(this);
		
		// **********************************************
		// **************** Set initial values for fields
		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);					// Get shared preferences as we open the activity
		
		// The default "0.0" is shown when no abdomen value has been saved yet.
		String strabdomen = UP_data.getString("keyabdomen", "0.0");		// Get the saved abdomen measurement or the default
		etabdomen.setText(strabdomen);									// Show abdomen measurement on screen
		
		Editor editor = UP_data.edit();									// Set up an editor to put UP section
		// This is written every time the screen opens, so keyVideoSite already names this site
		// before the Video button can be pressed.
		editor.putString("keyVideoSite", "Abdomen");					// Save the video site in preferences
		editor.commit();
		// *****************************************************
		
		// Create scaled bitmap of site
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_t_abdomen);
		
		int imageWidth = bitmap.getWidth();
		int imageHeight = bitmap.getHeight();
		
		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		// The picture is scaled to the screen width less 40 px, keeping its aspect ratio, and then
		// 40 px are taken off the height. For example, a 1080 px screen and a 520x800 image give
		// newWidth 1040, scaleFactor 2.0 and newHeight 1600-40 = 1560.
		int newWidth = metrics.widthPixels-40;

		float scaleFactor = (float)newWidth/(float)imageWidth;
		int newHeight = (int)(imageHeight*scaleFactor)-40;
		
		bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
	    iv.setImageBitmap(bitmap);
	}
	
	@Override
	public void onClick(View v) {
		
		Class<?> next_class;
		String strabdomen;
			
		switch(v.getId()) {
		case R.id.bNext:																				// Save the abdomen measurement and go to the results
			
			strabdomen = etabdomen.getText().toString();
			
			Globals g = (Globals) getApplicationContext();
			
			// Only input that valid_param accepts is saved and moves on; otherwise the click does
			// nothing and the screen stays open.
			if (g.valid_param(strabdomen)==true) {
				Editor editor = UP_data.edit();
				editor.putString("keyabdomen", strabdomen);
				boolean saved = editor.commit();
				// A failed commit only shows a toast; the calculation and navigation still go
				// ahead.
				if (saved==false) {
					Toast t = Toast.makeText(this, "Save failed", Toast.LENGTH_LONG);
					t.show();
				}
				
				// Calculate Body Fat percentage
				UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);					// Reload shared preferences
				// Height and neck come from preferences saved by other screens; when they are
				// missing, the defaults "0" and "0.0" are used.
				String strUnit = UP_data.getString("keyUnit", "0");
				String strHeight = UP_data.getString("keyheight", "0.0");
				String strNeck = UP_data.getString("keyneck", "0.0");
				double height = Double.valueOf(strHeight.trim());
				double abdomen = Double.valueOf(strabdomen.trim());
				double neck = Double.valueOf(strNeck.trim());
				// Only the exact unit "Metric" triggers conversion; any other value, including the
				// default "0", is taken as inches already.
				if (strUnit.contentEquals("Metric")) {
					height = g.CentimetersToInches(height);
					abdomen = g.CentimetersToInches(abdomen);
					neck = g.CentimetersToInches(neck);
				}
				// Uses base-10 logs of (abdomen - neck) and of height, all in inches. For example,
				// abdomen 34, neck 15 and height 70 give 86.010*1.2788 - 70.041*1.8451 + 36.76,
				// about 17.51.
				Double dBodyFat = 86.010*(Math.log10(abdomen-neck)) - 70.041*(Math.log10(height)) + 36.76;
				String strBF = String.valueOf(dBodyFat);
				// The editor made before the reload writes to the same preferences file, so this
				// second commit adds keyBodyFat.
				editor.putString("keyBodyFat", strBF);
				editor.commit();
				
				next_class = null;
				String next_class_str = "BodyFatResults";
				
				try {
					next_class = Class.forName("com.software.linear." + next_class_str);
				}
				catch (ClassNotFoundException e) {
					Toast.makeText(this, "Loading failed in abdomen", Toast.LENGTH_LONG).show();
					e.printStackTrace();	
				}
				Intent ourIntent = new Intent(this, next_class);
				startActivity(ourIntent);
				
				// Closing this screen means Back from the results screen does not return here.
				finish();
			}
			break;
			
		case R.id.bVideo:																					// Play the video for this site
			Class<?> class_video = null;
			try {
				class_video = Class.forName("com.software.linear.MyVideo");
			}
			catch (ClassNotFoundException e) {
				Toast.makeText(this, "Loading Video failed", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
			Intent ourIntent = new Intent(this, class_video);
			startActivity(ourIntent);
			break;
		}
	}
}
