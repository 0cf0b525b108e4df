/*
 * Asks for the calf skinfold, which is the last of the Parrillo measurements, and computes body
 * fat from all nine stored skinfolds and the body weight. onCreate fills the field from the
 * preferences, stores "Calf" as keyVideoSite and scales the guide picture to the screen width. On
 * Next the value is validated and saved, and body fat = 27 × sum / weight in pounds is written as
 * keyBodyFat before BodyFatResults opens. Video opens MyVideo on top of this screen, and the help
 * button shows the caliper procedures text from Globals.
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

public class Calf extends Activity implements View.OnClickListener{

	public static String filename_UP = "UserProfileData";
	SharedPreferences UP_data;
	
	EditText etcalf;
	Bitmap bmp;
	 	
	
	Button help,next, video;
	ImageView iv;
	  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calf);
		
		getWindow().setSoftInputMode(
			    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		
		iv = (ImageView) findViewById(R.id.iv_c_calf);
		help = (Button) findViewById(R.id.bCaliperProcedures);
		next = (Button) findViewById(R.id.bNext);
		video = (Button) findViewById(R.id.bVideo);
		etcalf = (EditText) findViewById(R.id.etCalf);
		
		help.setOnClickListener(this);
		next.setOnClickListener(this);
		video.setOnClickListener(this);

		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);

		// A missing value shows as "0.0", the same default used when the other skinfolds are read
		// below.
		String strcalf = UP_data.getString("keycalf", "0.0");
		etcalf.setText(strcalf);
		 
		SharedPreferences.Editor editor = UP_data.edit();
		// Records which measurement site is open, under the key keyVideoSite, before any button
		// can be pressed.
		editor.putString("keyVideoSite", "Calf");
		editor.commit();
		   	
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_c_calf);
			// inspect the bitmap's dimensions
			int imageWidth = bitmap.getWidth();
			int imageHeight = bitmap.getHeight();
			// get the available display dimensions - the activity's window area
			DisplayMetrics metrics = getResources().getDisplayMetrics();
		    // Example: with a 1080-pixel-wide screen, the width is 1040. A 520×400 image scales by
		    // 2.0, so the height is 800 − 40 = 760.
		    int width = metrics.widthPixels -40;
			// scale to the screen width less a margin
			float scaleFactor = (float) width / (float) imageWidth;
			// height follows the same scale, less the margin
			int height = (int) (imageHeight * scaleFactor) - 40;
			bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);	
			iv.setImageBitmap(bitmap);
		   
	  }

	@Override
	public void onClick(View v) {
		Globals appState = ((Globals)getApplicationContext());

		switch (v.getId()) {
		case R.id.bNext:
			String strcalf = etcalf.getText().toString();
			
			//Perform input range checking
			if (appState.valid_param(strcalf) == false)
			{
				break;//go no further with invalid inputs
			}
			
			SharedPreferences.Editor editor = UP_data.edit();
			editor.putString("keycalf", strcalf);
			// Validation passed, so the value is committed; a failed commit only shows a toast,
			// and the calculation still goes on.
			boolean ret = editor.commit();
			if (ret == false)
			{
				Toast.makeText(this, "Save failed", Toast.LENGTH_LONG).show();
			}
			
			String strSex = UP_data.getString("keySex", "0");
			String strAge = UP_data.getString("keyAge", "0");
			String bf_method = UP_data.getString("keyBfMethod", "0");
			String strUnit = UP_data.getString("keyUnit", "0");
			
			// Only the Parrillo method is handled here; any other stored method shows an
			// internal-error toast and stays on this screen.
			if (bf_method.contentEquals("Parrillo") == true)
			{
				String strSup = UP_data.getString("keySup", "0.0");
				String strSub = UP_data.getString("keySub", "0.0");
				String strTri = UP_data.getString("keyTricep", "0.0");
				String strThigh = UP_data.getString("keyThigh", "0.0");
				String strAbs = UP_data.getString("keyAbdominal", "0.0");
				String strChest = UP_data.getString("keyChest", "0.0");
				String strBicep = UP_data.getString("keyBicep", "0.0");
				String strLB = UP_data.getString("keylowerback", "0.0");
				
				String strBodyWeight = UP_data.getString("keyWeight", "0.0");
				// Each skinfold string must parse as a number, or Double.valueOf throws; missing
				// keys read as "0.0" and add nothing to the sum.
				Double bodyweight = Double.valueOf(strBodyWeight.trim()).doubleValue();
				Double bicep = Double.valueOf(strBicep.trim()).doubleValue();
				Double chest = Double.valueOf(strChest.trim()).doubleValue();
				Double calf = Double.valueOf(strcalf.trim()).doubleValue();
				Double abs = Double.valueOf(strAbs.trim()).doubleValue();
				Double thigh = Double.valueOf(strThigh.trim()).doubleValue();
				Double tricep = Double.valueOf(strTri.trim()).doubleValue();
				Double sub = Double.valueOf(strSub.trim()).doubleValue();
				Double sup = Double.valueOf(strSup.trim()).doubleValue();
				Double lowerb = Double.valueOf(strLB.trim()).doubleValue();
				
				Double sum = bicep+chest+calf+abs+thigh+tricep+sub+sup+lowerb;
				
				 // Only the body weight is converted to pounds for Metric users; the skinfold sum
				 // is used as entered.
				 if (strUnit.contentEquals("Metric"))
					 bodyweight = appState.KilogramsToPounds(bodyweight);
				 
				// body fat = 27 x skinfold sum / body weight in pounds
				Double dbl_bf = 27*sum/bodyweight;
				String strBF = String.valueOf(dbl_bf);
				editor.putString("keyBodyFat", strBF);
				
				// The same editor is committed again to store keyBodyFat before the results screen
				// reads it.
				editor.commit();
				
				String next_class = "BodyFatResults";
				Class class_sup = null;
				try {
					class_sup = Class.forName("com.software.linear."+next_class);
				} catch (ClassNotFoundException e) {
					Toast.makeText(this, "Loading failed in calf", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
				Intent ourIntent = new Intent(this, class_sup);
				startActivity(ourIntent);
				finish();
				
			}
			else
			{
				Toast.makeText(this, "Internal error in Calf", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.bVideo:
			Class class_video = null;
			try {
				class_video = Class.forName("com.software.linear.MyVideo");
			} catch (ClassNotFoundException e) {
				Toast.makeText(this, "Loading Video failed", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
			Intent ourIntent = new Intent(this, class_video);
			// finish() is not called here, so pressing back from the video returns to this screen.
			startActivity(ourIntent);
			
			break;	
			
		case R.id.bCaliperProcedures:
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
