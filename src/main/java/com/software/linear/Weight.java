/*
 * Collects a body weight and free-text notes and saves them in two places. On start, the weight
 * field is prefilled from the shared-preferences entry "keyWeight", or "0" when none is stored. On
 * save, the weight text must first pass g.valid_param. It is then written back to that same
 * preferences entry, and a row holding today's date, the weight and the notes is appended to the
 * WeightDB chosen by g.m_logical_idx. Only after the insert succeeds does the screen open
 * SQLViewWt and close itself. The menu button just closes the screen.
 */
package com.software.linear;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.sql.Date;

// This allows user to add weight and notes information

public class Weight extends Activity implements View.OnClickListener {
	Button 			save,menu;
	SharedPreferences 	UP_data;
	public static String filename_UP = "UserProfileData";
	EditText 		etWeight;
	EditText 		etNotes;
	Globals 		g;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weight);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		save   		= (Button)findViewById(R.id.bSave);
		menu    	= (Button)findViewById(R.id.bMenu);
		etWeight	= (EditText)findViewById(R.id.etWeight);
		etNotes  	= (EditText)findViewById(R.id.etNotes);

		save.setOnClickListener(this);
		menu.setOnClickListener(this);

		UP_data = this.getSharedPreferences(filename_UP, Context.MODE_PRIVATE);
		String strWeight = UP_data.getString("keyWeight", "0");
		etWeight.setText(strWeight);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bSave:
			Intent ourIntent;
			String strNotes;
			String strWeight;
			boolean didItWork = true;
			strWeight = etWeight.getText().toString();
			// The application object is looked up on every click, so g is null until the first
			// save.
			g = (Globals)this.getApplicationContext();

			// When the weight text is rejected, nothing is saved and no message is shown.
			if (g.valid_param(strWeight) == true) {
				strNotes = etNotes.getText().toString();

				// First Update user profile with new weight
				SharedPreferences.Editor editor = UP_data.edit();
				editor.putString("keyWeight", strWeight);
				boolean saved = editor.commit();
				// A failed preferences commit only raises a toast; the database insert below still
				// runs.
				if (saved == false) {
					Toast t = Toast.makeText(this, "Save failed", Toast.LENGTH_LONG);
		   			t.show();

				}

				try {
					long msTime = System.currentTimeMillis();
					java.sql.Date date = new java.sql.Date(msTime);// A date object with current date/time
					// java.sql.Date prints in yyyy-mm-dd form, so the stored date holds the day
					// but no time of day.
					String strDate = date.toString();

					// Save weight in wt db - idx is logical idx of user profile.  Id's are generated
					WeightDB entry = new WeightDB(this, g.m_logical_idx);
					entry.open();
					entry.createEntry(strDate, strWeight, strNotes);
					entry.close();
				} catch (Exception e) {
					didItWork = false;
					String error = e.toString();
					Dialog d = new Dialog(this);
					d.setTitle("Internal error - Weight and Notes are not saved");
					TextView tv = new TextView(this);
					tv.setText(error);
					d.setContentView(tv);
					d.show();
				} finally {
					// The finally block runs after the catch too, and didItWork is false only when
					// the insert block threw, so the error dialog stays on this screen.
					if (didItWork ) {
						Class<?> class_nxt = null;    	// Class ref to determine which activity to go to next
						try {
							class_nxt = Class.forName("com.software.linear.SQLViewWt");
						} catch (ClassNotFoundException e) {
							Toast.makeText(this,"Loading History failed",Toast.LENGTH_LONG).show();
							e.printStackTrace();
							// This break leaves the whole switch, so the screen stays open with
							// only the toast shown.
							break;
						}
						ourIntent = new Intent(this, class_nxt);
						startActivity(ourIntent);
						finish();
					}
				}
			}
			break;
		case R.id.bMenu:
			finish();
			break;
		}

	}

}
