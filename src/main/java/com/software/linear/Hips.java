/*
 * Collects the hip measurement, the last step of the women's tape method, and computes body fat
 * from it. onCreate prefills the field from keyhips and scales an illustration to the screen
 * width. On Next, a valid entry is saved, and the height, neck and waist saved earlier are read
 * back from the same UserProfileData preferences. They are converted from centimeters when keyUnit
 * is Metric and fed into the formula, and the result is stored under keyBodyFat before
 * BodyFatResults is started.
 */
package com.software.linear;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class Hips extends Activity implements OnClickListener {
	EditText ethips;
    Button next;
    SharedPreferences UP_data;
    public static String filename_UP = "UserProfileData";
    Globals appState;
    ImageView iv;
    Bitmap bmp;
    
protected void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   setContentView(R.layout.hips);
	   
	    // Makes sure the keyboard is hidden when it starts up
	    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	    
	   int imageWidth=0;
	   int imageHeight=0;
	   int newWidth=0;
	   int newHeight=0;
	   // Pixels trimmed from the screen width and again from the scaled height.
	   int padding = 40;
	   
	   next = (Button) findViewById(R.id.bNext);
	   ethips = (EditText) findViewById(R.id.etHips);
	   iv = (ImageView)findViewById(R.id.iv_c_hips); //Get the image View refrence
	   
	   next.setOnClickListener(this);
	   
		//Read the hips from shared preferences
		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
		String strhips = UP_data.getString("keyhips", "0.0");
		ethips.setText(strhips);
		
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f_t_hips);
		imageWidth = bitmap.getWidth();
		imageHeight = bitmap.getHeight();
		
		//Calculate new MaxWidth of image to fit display
		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		int maxWidth = metrics.widthPixels;
		newWidth = maxWidth - padding;
		float scaleFactor = (float)newWidth/(float)imageWidth;
		// The height keeps the aspect ratio before the padding is subtracted: a 340x500 image on a
		// 720-pixel-wide screen gives width 680, scale 2.0 and height 960.
		newHeight = (int)(imageHeight * scaleFactor) - padding;
		
		bitmap =  Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
		iv.setImageBitmap(bitmap);
		
	}
public void onClick(View v) {
	switch(v.getId()) {
	case R.id.bNext:
		
		String strhips = ethips.getText().toString();
		
		//input parameter validation
		Globals appState = ((Globals)this.getApplicationContext());
		boolean msg = appState.valid_param(strhips);
		if (msg == true) {
			SharedPreferences.Editor editor = UP_data.edit();
			editor.putString("keyhips", strhips);
			boolean saved = editor.commit();
			if (saved != true) {
				Toast t = Toast.makeText(this, "Save failed", Toast.LENGTH_LONG);
				t.show();
			}
			
			//Read the tape measurements collected so far
			UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
			String strUnit = UP_data.getString("keyUnit", "0");
			
			String strHeight = UP_data.getString("keyheight","0.0");
			String strNeck = UP_data.getString("keyneck","0.0");
			String strWaist = UP_data.getString("keywaist","0.0");
				
			// Each stored measurement is trimmed of surrounding whitespace before being parsed as
			// a double.
			double height = Double.valueOf(strHeight.trim());
			double neck = Double.valueOf(strNeck.trim());
			double waist = Double.valueOf(strWaist.trim());
			double hips = Double.valueOf(strhips.trim());
			
			// The formula works in inches, so metric entries are converted first; any other unit
			// value, including the default 0, is used as entered.
			if (strUnit.contentEquals("Metric")) {
				height = appState.CentimetersToInches(height);
				waist = appState.CentimetersToInches(waist);
				neck = appState.CentimetersToInches(neck);
				hips = appState.CentimetersToInches(hips);
			}
				
			// Calculate body fat with the women's tape formula (inches)
			// bf = 163.205 * log10 (abdomen + hip - neck) – 97.684 * log10 (height) - 78.387
			double bf = 163.205 * Math.log10(waist+hips-neck) - 97.684*Math.log10(height)-78.387;
			String strBF = String.valueOf(bf);
			// The same editor is reused; the hip value was already committed, and this second
			// commit adds keyBodyFat for the results screen.
			editor.putString("keyBodyFat", strBF);
			editor.commit();
			
				//Go to the final body fat result
				String next_class = "BodyFatResults";
				Class class_sup = null;
				try {
					class_sup = Class.forName("com.software.linear." + next_class);
				} catch (ClassNotFoundException e) {
					Toast.makeText(this, "Loading failed in hips", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
				Intent ourIntent = new Intent(this, class_sup);
				startActivity(ourIntent);
				finish();
		}
	}
}
}
