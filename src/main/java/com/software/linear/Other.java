/*
 * Lets the user type a body fat value directly, saves it as both keyOther and keyBodyFat in
 * UserProfileData, then opens the BodyFatResults screen and closes itself. The field is prefilled
 * with the last saved keyOther value, or 0.0 on first use.
 */
package com.software.linear;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Other extends Activity implements OnClickListener {
	EditText etOther;
	Button save;
	SharedPreferences UP_data;
	public static String filename_UP="UserProfileData";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other);
		
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		save = (Button)findViewById(R.id.bSaveProfile);
		etOther = (EditText)findViewById(R.id.editOther);
		save.setOnClickListener(this);
		
		UP_data=getSharedPreferences(filename_UP, MODE_PRIVATE);
		String strOther = UP_data.getString("keyOther", "0.0");
		etOther.setText(strOther);
	}

	@Override
	public void onClick(View v) {
		
		Globals appState = ((Globals)getApplicationContext());
		
		switch (v.getId()){
		
		case R.id.bSaveProfile:
			
			String strOther = etOther.getText().toString();
			
			// Text rejected by Globals.valid_param keeps this screen open without saving or moving
			// on.
			if(!appState.valid_param(strOther))
				break;
			
			Editor editor = UP_data.edit();
			editor.putString("keyOther", strOther);
			boolean saved = editor.commit();
			if (saved==false) {
				Toast t = Toast.makeText(this, "Save failed", Toast.LENGTH_LONG);
		    	t.show();
		    }
			// The entered value is used directly as the body fat result
			editor.putString("keyBodyFat", strOther);
			// This second commit writes keyBodyFat, which the results screen can read from the
			// same preferences file.
			editor.commit();
			
			String next_class="BodyFatResults";
			Class class_sup=null;
	    	 try {
	            // The target screen is resolved by name at runtime; if lookup fails, only a toast
	            // and a stack trace follow.
	            class_sup= Class.forName("com.software.linear."+next_class);
	    	 } catch (ClassNotFoundException e) {
	    		 Toast t = Toast.makeText(this, "Loading failed in calf", Toast.LENGTH_LONG);
	             t.show();
	             
	    		 e.printStackTrace();
	         }
            Intent ourIntent = new Intent(Other.this, class_sup );
            startActivity(ourIntent);
            // Finishing here removes this screen, so Back from the results skips it.
            finish();
	    	break;
		}
	}
}
