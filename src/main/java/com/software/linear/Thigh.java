/*
 * Collects the thigh skinfold reading for a body-fat measuring sequence and decides which screen
 * comes next. onCreate fills the field from the UserProfileData preferences, records "Thigh" under
 * keyVideoSite, and shows a caliper image chosen by the stored sex and scaled to the screen width.
 * onClick commits a valid reading. Under the "Jackson/Pollock 3" method it then combines that
 * reading with stored readings and age to compute body fat, stores the result and opens
 * BodyFatResults; under any other method it opens Tricep. The other two buttons show the caliper
 * procedures text in a dialog or open MyVideo.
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

public class Thigh extends Activity  implements View.OnClickListener 
{
	public static String filename_UP = "UserProfileData";
	SharedPreferences UP_data;
	Button next,help,video;
	EditText etThigh; 
	String strSex = "Male";
	Bitmap bmp;
	ImageView iv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thigh);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);	

		help	=		(Button)findViewById(R.id.bCaliperProcedures);
		next	= 		(Button)findViewById(R.id.bNext);
		video	=		(Button)findViewById(R.id.bVideo);
		etThigh = 		(EditText)findViewById(R.id.etThigh);
		iv		=		(ImageView)findViewById(R.id.iv_c_thigh);
		help.setOnClickListener(this);
		next.setOnClickListener(this);
		video.setOnClickListener(this);		
		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
		// The field shows "0.0" when no thigh reading has been saved yet.
		String strThigh = UP_data.getString("keyThigh", "0.0");
		etThigh.setText(strThigh);
		
		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
		SharedPreferences.Editor editor = UP_data.edit();
		editor.putString("keyVideoSite", "Thigh");
		editor.commit();

		// Any stored value other than exactly "Female", including the "0" default, selects the
		// male image.
		strSex = UP_data.getString("keySex", "0");
		Bitmap bitmap;
		if(strSex.contentEquals("Female"))
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f_c_thigh);
		else
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m_c_thigh);
		// getting image height and width
		int image_width = bitmap.getWidth();
		int image_height = bitmap.getHeight();

		// retrive screen dimension
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// The width keeps a 40-pixel margin, and the height follows the image's aspect ratio
		// before another 40 is taken off. For example, a 480-pixel screen and a 400x600 image give
		// a width of 440, a scale of 1.1 and a height of 660 - 40 = 620.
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
		final Globals appState = ((Globals)getApplicationContext());
		switch (v.getId())
		{
		case R.id.bNext:		
			String strThigh = etThigh.getText().toString();
			// When valid_param rejects the text, nothing is saved and no navigation happens, so
			// the screen stays open.
			if(appState.valid_param(strThigh))
			{ 	
				//Saving the thigh data to shared Preferences				
				SharedPreferences.Editor editor = UP_data.edit();
				editor.putString("keyThigh", strThigh);
				boolean saved = editor.commit();
				// A failed commit only shows a warning: the flow continues, and the formula below
				// reads strThigh from the field rather than from storage.
				if(saved == false)
				{
					Toast t = Toast.makeText(this, "Save failed for Thigh", Toast.LENGTH_LONG);
					t.show();
				}
				String next_class = null;
				
				String bf_method = UP_data.getString("keyBfMethod", "0");
				String strSex = UP_data.getString("keySex", "0");
				String strAge = UP_data.getString("keyAge", "0");
				
				// Only "Jackson/Pollock 3" ends the sequence here; every other method value,
				// including the "0" default, goes on to Tricep.
				if(bf_method.contentEquals("Jackson/Pollock 3"))
				{
					double bf = 0;
					next_class = "BodyFatResults";
					if(strSex.contentEquals("Female"))
					{
						String strSup = UP_data.getString("keySup", "0.0");
						String strTri = UP_data.getString("keyTricep", "0.0");
						double sup = Double.valueOf(strSup.trim());
						double thigh = Double.valueOf(strThigh.trim());
						double tricep = Double.valueOf(strTri.trim());
						// The stored age must parse as an integer and the readings as doubles, or
						// valueOf throws NumberFormatException. The "0.0" defaults count as zero.
						int age = Integer.valueOf(strAge.trim());
						double sum = thigh + tricep + sup;
						// Example: a sum of 60 and an age of 30 give 1.0994921 - 0.059574 +
						// 0.00828 - 0.004176 = 1.0440221, so bf = 495/1.0440221 - 450 ≈ 24.1.
						double body_density = 1.0994921 - 0.0009929*sum + 0.0000023*Math.pow(sum,2) - 0.0001392 *age ;
						bf = (495/body_density)-450;
					}
					else
					{
						String strChest = UP_data.getString("keyChest", "0.0");
						String strAbs = UP_data.getString("keyAbdominal", "0.0");
						double chest = Double.valueOf(strChest.trim());
						double thigh = Double.valueOf(strThigh.trim());
						double abs = Double.valueOf(strAbs.trim());
						int age = Integer.valueOf(strAge.trim());
						double sum = thigh + abs + chest;
						// The male branch has the same shape with its own coefficients: a sum of
						// 60 and an age of 30 give a density of about 1.057816 and bf of about
						// 17.9.
						double body_density = 1.10938 - 0.0008267*sum + 0.0000016*Math.pow(sum,2) - 0.0002574 *age ;
						bf = (495/body_density)-450;
					}
					String strBF = String.valueOf(bf); 
					// The result is stored as the full double string, with no rounding.
					editor.putString("keyBodyFat", strBF);
					editor.commit();
				}
				else
					next_class = "Tricep";
				
				Class class_tricep = null;
				try 
				{
					// The target class is resolved by name from next_class inside this package.
					class_tricep = Class.forName("com.software.linear."+next_class);
				} 
				catch (ClassNotFoundException e) 
				{
					Toast t = Toast.makeText(this, "Loading Thigh failed", Toast.LENGTH_LONG);
					t.show();
					e.printStackTrace();
				}
				Intent ourIntent = new Intent(this,class_tricep);
				startActivity(ourIntent);
				finish();
				finish();
			}
			break;

		case R.id.bCaliperProcedures:
			Dialog d = new Dialog(this);
			d.setTitle("Fat Caliper Procedures");
			TextView tv = new TextView(this);
			tv.setText(appState.m_procedures);
			d.setContentView(tv);
			d.show();
			break;

		// Opens MyVideo without finishing this screen, so going back returns here.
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
