/*
 * Takes the neck measure for the tape method. onCreate loads the stored value into the field,
 * marks "Neck" as the video site and shows a picture scaled to the screen width. On Next, a value
 * accepted by valid_param is committed under keyneck. The next screen is then chosen from keySex
 * by building its class name and loading it with Class.forName. The Video button opens MyVideo
 * without leaving this screen.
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

/**
 * Neck step of the Navy tape method. It saves the value on Next and continues at Abdomen for men
 * and at Waist for women.
 */
public class Neck extends Activity  implements View.OnClickListener 
{
	public static String filename_UP = "UserProfileData";
	SharedPreferences UP_data;
	Button next,video;
	EditText etneck;
	ImageView iv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.neck);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		next	= 		(Button)findViewById(R.id.bNext);
		video	=		(Button)findViewById(R.id.bVideo);
		etneck  = 		(EditText)findViewById(R.id.etNeck);
		iv		=		(ImageView)findViewById(R.id.iv_c_neck);
		next.setOnClickListener(this);
		video.setOnClickListener(this);	
		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
		String strneck = UP_data.getString("keyneck", "0.0");
		etneck.setText(strneck);
		
		SharedPreferences.Editor editor = UP_data.edit();
		editor.putString("keyVideoSite", "Neck");
		editor.commit();
		
		Bitmap bitmap;
		// Only "Female" gets the women's picture; any other stored value, including the default
		// "0", shows the men's.
		if(UP_data.getString("keySex", "0").contentEquals("Female"))
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f_t_neck);
		else
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_t_neck);

		// getting image height and width
		int image_width = bitmap.getWidth();
		int image_height = bitmap.getHeight();

		// retrive screen dimension
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Width is the screen less 40 pixels; height follows the image's aspect ratio and is then
		// cut by 40.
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
			String strneck = etneck.getText().toString();
			
			final Globals appState = ((Globals)getApplicationContext());
			
			if(appState.valid_param(strneck))
			{ 	
				//Saving the neck data to shared Preferences				
				SharedPreferences.Editor editor = UP_data.edit();
				editor.putString("keyneck", strneck);
				boolean saved = editor.commit();
				if(saved == false)
				{
					Toast t = Toast.makeText(this, "Save failed", Toast.LENGTH_LONG);
					t.show();
				}
				// The men's formula uses the abdomen, the women's formula waist and hips.
				String next_class = "Waist";
				if(UP_data.getString("keySex", "0").contentEquals("Male"))
					next_class = "Abdomen";
				
				Class class_image = null;
				try 
				{
					// The class name is built from next_class, so that string must match the
					// simple name of a class in this package.
					class_image = Class.forName("com.software.linear."+next_class);
				} 
				catch (ClassNotFoundException e) 
				{
					Toast t = Toast.makeText(this, "Loading failed in neck", Toast.LENGTH_LONG);
					t.show();
					e.printStackTrace();
				}
				Intent ourIntent = new Intent(this,class_image);
				startActivity(ourIntent);
				// finish() drops this step from the back stack once the next one is started.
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
			// Unlike Next, there is no finish() here, so Back from the video returns to this
			// screen.
			startActivity(videoIntent);
			break;

		default:
			break;
		}
	}
	
}
