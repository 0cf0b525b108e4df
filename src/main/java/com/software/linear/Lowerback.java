/*
 * Collects the lower-back caliper skinfold, choosing a male or female illustration from keySex and
 * scaling it to the screen width. onCreate prefills the field from keylowerback and writes
 * LowerBack under keyVideoSite in the UserProfileData preferences, so the value is in place before
 * the video screen can be opened. Next validates and saves the entry and moves on to Calf. Video
 * opens MyVideo without finishing this screen, and the procedures button shows
 * Globals.m_procedures in a dialog.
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
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Lowerback extends Activity implements OnClickListener {
	EditText etlowerback;
    Button next;
    Button video;
    Button help;
    SharedPreferences UP_data;
    public static String filename_UP = "UserProfileData";
    /**
     * Overwritten in onCreate with the stored keySex value.
     */
    String strSex = "Male";
    ImageView iv;
    Bitmap bmp;
    
protected void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   setContentView(R.layout.lowerback);
	   
	    // Makes sure the keyboard is hidden when it starts up
	    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

	   int imageWidth=0;
	   int imageHeight=0;
	   int newWidth=0;
	   int newHeight=0;
	   int padding = 40;
	   
	   help = (Button) findViewById(R.id.bCaliperProcedures);
	   next = (Button) findViewById(R.id.bNext);
	   video = (Button) findViewById(R.id.bVideo);	    	   
	   etlowerback = (EditText) findViewById(R.id.etLowerback);
	   iv = (ImageView)findViewById(R.id.iv_c_lowerback); //Get the image View refrence
	   
	   help.setOnClickListener(this);
	   next.setOnClickListener(this);
	   video.setOnClickListener(this);
	   
		//Read the lower back from shared preferences
		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
		String strlowerback = UP_data.getString("keylowerback", "0.0");
		etlowerback.setText(strlowerback);
		
		// set up for fetching video for specific site
		SharedPreferences.Editor editor = UP_data.edit();
		// Written on every start, so the stored site always matches the screen most recently
		// created.
		editor.putString("keyVideoSite", "LowerBack");
		editor.commit();
		
		Bitmap bitmap;
		strSex = UP_data.getString("keySex", "0");
		// Only the exact string Female selects the female image; the default 0 and any other value
		// fall back to the male one.
		if (strSex.contentEquals("Female")) {
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f_c_lowerback);		
		} else {
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_c_lowerback);
		}
			imageWidth = bitmap.getWidth();
			imageHeight = bitmap.getHeight();
			
			//Calculate new MaxWidth of image to fit display
			DisplayMetrics metrics = this.getResources().getDisplayMetrics();
			int maxWidth = metrics.widthPixels;
			newWidth = maxWidth - padding;
			float scaleFactor = (float)newWidth/(float)imageWidth;
			// The image width is fitted to the screen width minus 40, and the height is scaled by
			// the same factor before 40 more pixels are removed.
			newHeight = (int)(imageHeight * scaleFactor) - padding;
			
			bitmap =  Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
			iv.setImageBitmap(bitmap);

}

@Override
public void onClick(View v) {
	Class class_video = null;

	// Fetched once up front because both the Next validation and the procedures dialog need it.
	Globals appState = ((Globals)this.getApplicationContext());
	
	switch(v.getId()) {
	case R.id.bNext:
		
		String strlowerback = etlowerback.getText().toString();
		
		//input parameter validation
		boolean msg = appState.valid_param(strlowerback);
		if (msg == true) {
			SharedPreferences.Editor editor = UP_data.edit();
			editor.putString("keylowerback", strlowerback);
			boolean saved = editor.commit();
			if (saved != true) {
				Toast t = Toast.makeText(this, "Save failed LowerBack", Toast.LENGTH_LONG);
				t.show();	
			}
		
			// The next site in this caliper sequence is Calf.
			String next_class = "Calf";
			Class class_sup = null;
			try {
			class_sup = Class.forName("com.software.linear." + next_class);
			} catch (ClassNotFoundException e) {
			Toast t = Toast.makeText(this, "Loading failed in LowerBack", Toast.LENGTH_LONG);
			t.show();	
			e.printStackTrace();
			}
			Intent ourIntent = new Intent(this, class_sup);
			startActivity(ourIntent);
			finish();
		}
		break;
		
	case R.id.bVideo:
		class_video = null;
		try {
			class_video = Class.forName("com.software.linear.MyVideo");
		} catch (ClassNotFoundException e) {
			Toast t = Toast.makeText(this, "Loading Video failed", Toast.LENGTH_LONG);
			t.show();	
			e.printStackTrace();
		}
		
		// This activity is not finished here, so returning from the video brings the user back to
		// the same measurement.
		Intent ourIntent = new Intent(this, class_video);
			startActivity(ourIntent);
		break;
		
	case R.id.bCaliperProcedures:
		// The dialog holds a single TextView with the procedures text and has no buttons of its
		// own.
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
