/*
 * Screen for entering the subscapular skinfold reading. It shows the last saved value, a
 * sex-specific guide image scaled to the screen width, and buttons for caliper instructions, a
 * video and moving on. All state goes through the UserProfileData preferences file: onCreate reads
 * keySub and keySex and writes keyVideoSite, and Next writes keySub. Next always leads to
 * Suprailiac and closes this screen, while the help dialog and the video leave it open.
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

public class Subscapular extends Activity implements View.OnClickListener{
	Button help, next, video;
	String strSex = "Male";
	Bitmap bmp;
	EditText etSub;
	ImageView iv;

    public static String filename_UP = "UserProfileData";   
    SharedPreferences UP_data;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subscapular);
		// Keeps the soft keyboard hidden when the screen opens, so the guide image is visible
		// until the field is tapped.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		help = (Button)findViewById(R.id.bCaliperProcedures);
		next = (Button)findViewById(R.id.bNext);
		video = (Button)findViewById(R.id.bVideo);
		etSub = (EditText)findViewById(R.id.etSub);

		iv = (ImageView)findViewById(R.id.iv_c_sub);
		
		help.setOnClickListener(this);
		next.setOnClickListener(this);
		video.setOnClickListener(this);
		
        UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);   
        // A missing key shows "0.0" in the field.
        String strSub   = UP_data.getString("keySub", "0.0");
		etSub.setText(strSub);
		
        SharedPreferences.Editor editor = UP_data.edit();
        // Written on every open, so keyVideoSite names this site whenever the video screen is
        // started from here.
        editor.putString("keyVideoSite", "Subscapular");
        editor.commit();
		
		// Get Image
        strSex  	   = UP_data.getString("keySex", "0");
		
		Bitmap bitmap;
		// Any stored sex other than exactly "Female", including the default "0", selects the male
		// image.
		if (this.strSex.contentEquals("Female")) { 
    		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f_c_sub);
		}
		else {
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_c_sub);
		} 	
		int imageWidth  = bitmap.getWidth();
		int imageHeight = bitmap.getHeight();
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// For example, a 1080 px screen and a 520x400 image give width 1040 and scale 2.0, so
		// height is 800 - 40 = 760; because 40 is taken from both sides after scaling, the aspect
		// ratio is not exactly kept.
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
		        // The dialog text is the shared m_procedures string held in Globals.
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
				Intent ourIntent = new Intent(Subscapular.this, class_video);
				Subscapular.this.startActivity(ourIntent);
				break;
		  case R.id.bNext:
			  
				// If valid_param rejects the text, nothing is saved, no message appears and the
				// screen stays.
				String strSub = etSub.getText().toString();

				// Validate the parameters
				if (appState.valid_param(strSub)) {
				  SharedPreferences.Editor editor = UP_data.edit();
				  editor.putString("keySub", strSub); 
				  // A failed commit only shows a toast; the screen still moves on to Suprailiac.
				  boolean saved = editor.commit();
				  if (!saved) {
			          Toast t = Toast.makeText(this, "Save failed for Subscapular", Toast.LENGTH_LONG);
			          t.show();
			      }
		        String next_class = "Suprailiac";  // Default
			    Class class_sup = null;
				try {
					// The next screen is loaded by its class name at run time.
					class_sup = Class.forName("com.software.linear." + next_class);
				} catch (ClassNotFoundException e) {
					Toast t = Toast.makeText(this, "Loading failed in Subscapular", Toast.LENGTH_LONG);
					t.show();
					e.printStackTrace();
				}
				Intent ourIntent1 = new Intent(Subscapular.this, class_sup);
				Subscapular.this.startActivity(ourIntent1);
				// Finishing removes this screen, so Back from Suprailiac does not return here.
				finish();			  
			}
		}
	}
	
}
