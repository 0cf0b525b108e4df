/*
 * Lets the user enter a lifted weight and a repetition count, stores both in the shared
 * UserProfileData preferences, and shows an estimated one-rep maximum. onCreate prefills the two
 * fields from those preferences. onClick validates the input through Globals, saves it, computes
 * the estimate into Globals fields and displays it. Kilogram handling applies only when the
 * keyUnit preference holds "Metric".
 */
package com.software.linear;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class OneRepMax extends Activity implements OnClickListener{

	SharedPreferences UP_data;
	EditText etExWeight;
	EditText etReps;
	Button calc;
	TextView tvOneRepRes;
	public static String filename_UP="UserProfileData";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.onerepmax);
		
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		calc = (Button)findViewById(R.id.bCalculate);
		etExWeight = (EditText)findViewById(R.id.etExWeight);
		etReps = (EditText)findViewById(R.id.etReps);
		tvOneRepRes =(TextView)findViewById(R.id.tvOneRepMax);
		
		calc.setOnClickListener(this);
		
		UP_data=getSharedPreferences(filename_UP, MODE_PRIVATE);
		// On first launch nothing has been saved yet, so both fields show the "0" defaults.
		String strExWeight = UP_data.getString("keyExWeight", "0");
		etExWeight.setText(strExWeight);
		String strReps = UP_data.getString("keyReps", "0");
		etReps.setText(strReps);
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId()) {
		case R.id.bCalculate:
			
			Globals g = (Globals)getApplicationContext();
			String strExWeight = etExWeight.getText().toString();
			String strReps = etReps.getText().toString();
			String strUnit = UP_data.getString("keyUnit", "0");
			
			// Invalid text in either field ends the handler with nothing saved and no result
			// shown.
			if((!g.valid_param(strExWeight))||(!g.valid_param(strReps))) {
				break;
			}
			
			Editor editor = UP_data.edit();
			editor.putString("keyExWeight", strExWeight);
			editor.putString("keyReps",strReps);
			// commit writes synchronously and reports success, so a failed save can be shown at
			// once.
			boolean saved = editor.commit();
			if (saved==false) {
				Toast t = Toast.makeText(this, "Save failed", Toast.LENGTH_LONG);
		    	t.show();
			}
			else {
				 g.m_ex_weight = Double.valueOf(strExWeight.trim());
				 g.m_reps=Double.valueOf(strReps.trim());			
				// The formula works in pounds, so metric input is converted first
				if(strUnit.contentEquals("Metric")) {
					g.m_ex_weight=g.KilogramsToPounds(g.m_ex_weight);
				}				
			}	
			// Brzycki-style estimate: for 100 lb at 5 reps the divisor is 1.0278 - 0.139 = 0.8888,
			// giving about 112.51. The divisor reaches zero near 37 reps, so higher counts give a
			// negative result.
			g.m_one_rep_max=g.m_ex_weight/(1.0278-(0.0278*g.m_reps));
			if(strUnit.contentEquals("Metric")) {
				// Converting back puts the result in kilograms, the same unit the user typed.
				g.m_one_rep_max=g.PoundsToKilograms(g.m_one_rep_max);
			}		
			// The result is rounded to two decimals for display.
			String str_one_rep_max= String.format("%.2f", g.m_one_rep_max);			
			tvOneRepRes.setText(str_one_rep_max);
			
			break;			
		}		
	}
}
