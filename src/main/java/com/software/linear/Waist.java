/*
 * Collects the waist measurement and always continues to the Hips screen. onCreate fills the field
 * from the keywaist entry of UserProfileData and records "Waist" under keyVideoSite. It shows one
 * fixed image whatever the stored sex, scaled to the screen width less 40 pixels. Next commits a
 * valid entry, opens Hips and finishes this screen; the video button opens MyVideo and keeps this
 * screen on the back stack.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

public class Waist extends Activity  implements View.OnClickListener 
{
	public static String filename_UP = "UserProfileData";
	SharedPreferences UP_data;
	Button next,video;
	EditText etwaist;
	Globals g;
	Bitmap bmp;
	ImageView iv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.waist);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		next	= 		(Button)findViewById(R.id.bNext);
		video	=		(Button)findViewById(R.id.bVideo);
		etwaist = 		(EditText)findViewById(R.id.etWaist);
		iv		=		(ImageView)findViewById(R.id.iv_c_waist);
		next.setOnClickListener(this);
		video.setOnClickListener(this);	
		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
		// The key is the lowercase "keywaist", the same spelling the Next handler writes.
		String strwaist = UP_data.getString("keywaist", "0.0");
		etwaist.setText(strwaist);
		
		SharedPreferences.Editor editor = UP_data.edit();
		editor.putString("keyVideoSite", "Waist");
		editor.commit();
		
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f_t_waist);

		// getting image height and width
		int image_width = bitmap.getWidth();
		int image_height = bitmap.getHeight();

		// retrive screen dimension
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Example: a 720-pixel screen and a 350x500 image give a width of 680, a scale of about
		// 1.943, and a height of 971 - 40 = 931.
		int screen_width = metrics.widthPixels - 40;
		float imageScale = 	((float) screen_width/image_width);
		int screen_height = (int) (image_height*imageScale) - 40;

		// scale to fit
		bitmap = Bitmap.createScaledBitmap(bitmap, screen_width, screen_height, true);
		iv.setImageBitmap(bitmap);
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId())
		{
		case R.id.bNext:
			String strwaist = etwaist.getText().toString();
			
			final Globals appState = ((Globals)getApplicationContext());
			
			// A rejected entry is neither saved nor acted on, so the screen stays as it is.
			if(appState.valid_param(strwaist))
			{ 	
				//Saving the waist data to shared Preferences				
				SharedPreferences.Editor editor = UP_data.edit();
				editor.putString("keywaist", strwaist);
				boolean saved = editor.commit();
				// A failed commit only shows a toast, and Hips still opens.
				if(saved == false)
				{
					Toast t = Toast.makeText(this, "Save failed", Toast.LENGTH_LONG);
					t.show();
				}
				String next_class = "Hips";
				
				Class class_image = null;
				try 
				{
					class_image = Class.forName("com.software.linear."+next_class);
				} 
				catch (ClassNotFoundException e) 
				{
					Toast t = Toast.makeText(this, "Loading failed in waist", Toast.LENGTH_LONG);
					t.show();
					e.printStackTrace();
				}
				Intent ourIntent = new Intent(this,class_image);
				startActivity(ourIntent);
				// Finishing here keeps this screen off the back stack behind Hips.
				finish();
			}
			break;

		case R.id.bVideo:
			Class video_class = null;
			try 
			{
				video_class = Class.forName("com.software.linear.MyVideo");
			} 
			catch (ClassNotFoundException e) 
			{
				Toast t = Toast.makeText(this, "Loading Video failed", Toast.LENGTH_LONG);
				t.show();
				e.printStackTrace();
			}
			Intent videoIntent = new Intent(this,video_class);
			startActivity(videoIntent);
			break;

		default:
			break;
		}
	}
	
}
