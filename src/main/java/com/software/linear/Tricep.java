/*
 * Collects the tricep skinfold reading and routes the user to the next measuring screen according
 * to the stored body-fat method. onCreate fills the field from UserProfileData, records "Tricep"
 * under keyVideoSite, and shows a caliper image picked by the stored sex, scaled to the screen
 * width less 40 pixels. On Next, a valid reading is committed and the method selects Suprailiac or
 * Subscapular. A failed commit or an unrecognised method stops with a toast and leaves the screen
 * open. The other two buttons show the caliper procedures text in a dialog or open MyVideo.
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

public class Tricep extends Activity  implements View.OnClickListener 
{
	public static String filename_UP = "UserProfileData";
	SharedPreferences UP_data;
	Button next , help,video;
	EditText etTricep; 
	String strSex = "Male";
	Bitmap bmp;
	ImageView iv;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tricep);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		help	=		(Button)findViewById(R.id.bCaliperProcedures);
		next	= 		(Button)findViewById(R.id.bNext);
		video	=		(Button)findViewById(R.id.bVideo);
		etTricep = 		(EditText)findViewById(R.id.etTricep);
		iv		=		(ImageView)findViewById(R.id.iv_c_tricep);
		help.setOnClickListener(this);
		next.setOnClickListener(this);
		video.setOnClickListener(this);
		
		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
		// The field shows "0.0" when no reading has been saved. The Thigh screen reads this same
		// keyTricep value for its female formula.
		String strTricep = UP_data.getString("keyTricep", "0.0");
		etTricep.setText(strTricep);
		
		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
		SharedPreferences.Editor editor = UP_data.edit();
		editor.putString("keyVideoSite", "Tricep");
		editor.commit();
		
		// Only the exact string "Female" picks the female image; the "0" default falls through to
		// the male one.
		strSex = UP_data.getString("keySex", "0");
		Bitmap bitmap;
		if(strSex.contentEquals("Female"))
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f_c_tricep);
		else
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_c_tricep);
		// getting image height and width
		int image_width = bitmap.getWidth();
		int image_height = bitmap.getHeight();

		// retrive screen dimension
		DisplayMetrics metrics = getResources().getDisplayMetrics();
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
		// This is assigned only in the bNext branch and stays null for the other buttons.
		String next_class = null;
		final Globals appState = ((Globals)getApplicationContext());
		switch (v.getId())
		{
		case R.id.bNext:
			String strTricep = etTricep.getText().toString();
			if(appState.valid_param(strTricep))
			{ 	
				//Saving the tricep data to shared Preferences				
				SharedPreferences.Editor editor = UP_data.edit();
				editor.putString("keyTricep", strTricep);
				boolean saved = editor.commit();
				if(saved == false)
				{
					Toast t = Toast.makeText(this, "Save failed", Toast.LENGTH_LONG);
					t.show();
					// This break leaves the whole switch, so an unsaved reading never moves on to
					// the next screen.
					break;
				}
				else
				{			
					String bf_method = UP_data.getString("keyBfMethod", "0");
					// The "Jackson/Pollock 4" and "Jackson/Pollock 3" values lead to Suprailiac.
					// "Jackson/Pollock 7", "Parrillo" and "Durnin/Womersley" lead to Subscapular.
					if(bf_method.contentEquals("Jackson/Pollock 4"))
						next_class = "Suprailiac";
					else if(bf_method.contentEquals("Jackson/Pollock 3"))
						next_class = "Suprailiac";
					else if(bf_method.contentEquals("Jackson/Pollock 7"))
						next_class = "Subscapular";
					else if(bf_method.contentEquals("Parrillo"))
						next_class = "Subscapular";
					else if(bf_method.contentEquals("Durnin/Womersley"))
						next_class = "Subscapular";
					else
					{
						// Any other value, including the "0" default, ends up here, and the break
						// below skips navigation.
						Toast t = Toast.makeText(this, "Next screen failed to load", Toast.LENGTH_LONG);
						t.show();							
						break;
					}
				}
				
				Class class_sup = null;
				try 
				{
					class_sup = Class.forName("com.software.linear."+next_class);
				} 
				catch (ClassNotFoundException e) 
				{
					Toast t = Toast.makeText(this, "Loading failed in Tricep", Toast.LENGTH_LONG);
					t.show();
					e.printStackTrace();
				}
				Intent ourIntent = new Intent(this,class_sup);
				startActivity(ourIntent);
				// Finishing removes this screen, so going back from the next one does not return
				// here.
				finish();
			}
			break;

		case R.id.bCaliperProcedures:
			// The dialog shows the text of Globals.m_procedures in a single TextView.
			Dialog d = new Dialog(this);
			d.setTitle("Fat Caliper Procedures");
			TextView tv = new TextView(this);
			tv.setText(appState.m_procedures);
			d.setContentView(tv);
			d.show();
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
