/*
 * Asks for the chest skinfold as one step of the caliper sequence and saves it to the shared
 * preferences before opening Abdominal. onCreate fills the field from keyChest, stores "Chest" as
 * keyVideoSite, and picks the female or male guide picture from keySex, scaled to the screen
 * width. Video opens MyVideo on top of this screen, and the help button shows the caliper
 * procedures from Globals.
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

public class Chest extends Activity implements View.OnClickListener{

	public static String filename_UP = "UserProfileData";
	SharedPreferences UP_data;
	
	EditText etChest;
	Bitmap bmp;
	/**
	 * Holds the default until onCreate overwrites it from keySex; only "Female" selects the female
	 * picture.
	 */
	String strSex="Male";
	  	
	
	Button help,next, video;
	ImageView iv;
	  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chest);
		
		getWindow().setSoftInputMode(
			    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		
		iv = (ImageView) findViewById(R.id.iv_c_chest);
		help = (Button) findViewById(R.id.bCaliperProcedures);
		next = (Button) findViewById(R.id.bNext);
		video = (Button) findViewById(R.id.bVideo);
		etChest = (EditText) findViewById(R.id.etChest);
		
		help.setOnClickListener(this);
		next.setOnClickListener(this);
		video.setOnClickListener(this);

		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
		
		// A missing value shows as "0.0" in the field.
		String strChest = UP_data.getString("keyChest", "0.0");
		etChest.setText(strChest);
		 
		SharedPreferences.Editor editor = UP_data.edit();
		editor.putString("keyVideoSite", "Chest");
		editor.commit();

		strSex = UP_data.getString("keySex", "0");
		Bitmap bitmap;
		// Any stored sex other than "Female", including the "0" default for a missing key, gets
		// the male picture.
		if (strSex.contentEquals("Female"))
		{
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f_c_chest);
		}
		else
		{
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_c_chest);
		}
			// inspect the bitmap's dimensions
			int imageWidth = bitmap.getWidth();
			int imageHeight = bitmap.getHeight();
			// get the available display dimensions - the activity's window area
			DisplayMetrics metrics = getResources().getDisplayMetrics();
		    // The picture is the screen width less 40 pixels; the height keeps the image's ratio
		    // and is then reduced by 40, as in Calf.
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
			String strChest = etChest.getText().toString();
			
			//Perform input range checking
			if (appState.valid_param(strChest) == false)
			{
				// Invalid input leaves the user on this screen, with nothing saved.
				break;//go no further with invalid inputs
			}
			
			SharedPreferences.Editor editor = UP_data.edit();
			editor.putString("keyChest", strChest);
			// A failed commit only shows a toast; the sequence still moves on to Abdominal.
			boolean ret = editor.commit();
			if (ret == false)
			{
				Toast t = Toast.makeText(this, "Save failed", Toast.LENGTH_LONG);
				t.show();
			}
			
			String next_class = "Abdominal";
			Class class_sup = null;
			try
			{
				class_sup = Class.forName("com.software.linear."+next_class);
			}
			catch (ClassNotFoundException e) {
				Toast t = Toast.makeText(this, "Loading Abdominal failed", Toast.LENGTH_LONG);
				t.show();
				e.printStackTrace();
			}
			Intent ourIntent = new Intent(this, class_sup);
			startActivity(ourIntent);
			// finish() removes this step, so back from Abdominal does not return here.
			finish();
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
			Intent ourIntent2 = new Intent(this, class_video);
			startActivity(ourIntent2);
			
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
