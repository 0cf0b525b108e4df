/*
 * Collects the user's height for the tape method, prefilling the field from keyheight in the
 * UserProfileData preferences, with 0.0 as the default. Pressing Next validates the text with
 * Globals.valid_param, saves it and opens the Neck activity, finishing this one so back does not
 * return here.
 */
package com.software.linear;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Height extends Activity implements OnClickListener {

	EditText etheight;
    Button next;
    Button video;
    Button help;
    SharedPreferences UP_data;
    public static String filename_UP = "UserProfileData";
    Globals appState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.height);
		
		// Makes sure the keyboard is hidden when it starts up
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		next = (Button) findViewById(R.id.bNext);
		etheight = (EditText) findViewById(R.id.etHeight);
		
		next.setOnClickListener(this);
		
		//Read the height from shared preferences
		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
		String strheight = UP_data.getString("keyheight", "0.0");
		etheight.setText(strheight);
}

	//Save the height and go on to the neck measurement
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.bNext:
			String strheight = etheight.getText().toString();
			
			//input parameter validation
			Globals appState = ((Globals)this.getApplicationContext());
			// When validation fails, nothing is saved and the screen stays open so the entry can
			// be corrected.
			boolean msg = appState.valid_param(strheight);
			if (msg == true) {
				
				//store the data
				SharedPreferences.Editor editor = UP_data.edit();
				editor.putString("keyheight", strheight);
				boolean saved = editor.commit();
				// A failed commit only shows a toast; navigation still continues afterward.
				if (saved != true) {
					Toast t = Toast.makeText(this, "Save failed for Height", Toast.LENGTH_LONG);
					t.show();	
				}
				
				//Go to next class
				String next_class = "Neck";
				Class class_sup = null;
				try {
					// The next screen is resolved by its class name within this package.
					class_sup = Class.forName("com.software.linear." + next_class);
				} catch (ClassNotFoundException e) {
					Toast t = Toast.makeText(this, "Loading failed in height", Toast.LENGTH_LONG);
					t.show();	
					e.printStackTrace();
				}
				
				Intent ourIntent = new Intent(this, class_sup);
				startActivity(ourIntent);
				finish();
				
			}
			break;
		}
	
	}

}
