package com.software.linear;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

// Shows a single weight record with options to delete or e-mail it
public class WeightHistorySelection extends Activity implements View.OnClickListener {
	Button email,delete,cancel,menu;
	WeightDB info;
	String str_date = null;
	String str_weight = null;
	String str_notes = null;
	TextView tvdate;
	TextView tvweight;
	TextView tvnotes;
	SharedPreferences UP_data;
	public static String filename_UP = "UserProfileData";
	Globals g;


	@Override
	protected void onCreate(Bundle deletedInstanceState) {
		super.onCreate(deletedInstanceState);
		setContentView(R.layout.wt_history_selection);

		// BUTTONS
		delete	   		= (Button)findViewById(R.id.bDelete);
		cancel	   		= (Button)findViewById(R.id.bCancel);
		menu 	   		= (Button)findViewById(R.id.bMenu);
		email 	   		= (Button)findViewById(R.id.bEmail);

		delete.setOnClickListener(this);
		cancel.setOnClickListener(this);
		menu.setOnClickListener(this);
		email.setOnClickListener(this);
		g = (Globals)this.getApplicationContext();

		// Get all parameters
		tvweight = (TextView)findViewById(R.id.tvWeight);
		tvdate   = (TextView)findViewById(R.id.tvDate);
		tvnotes  = (TextView)findViewById(R.id.tvNotes);

		// g.m_idx_wt is a cursor position, matched to a row by the same query order used in
		// WeightDB.getCol and deleteEntry.
		info = new WeightDB(this, g.m_logical_idx);
		info.open();
		// Each getter returns null if the position no longer exists, for example after the row was
		// deleted.
		str_date = info.getDate(g.m_idx_wt);
		str_weight = info.getWeight(g.m_idx_wt);
		str_notes = info.getNotes(g.m_idx_wt);

		info.close();

		//Populate with values
		tvdate.setText(str_date);
		tvweight.setText(str_weight);
		tvnotes.setText(str_notes);

		// Instantiates common user data object
		UP_data = this.getSharedPreferences(filename_UP, Context.MODE_PRIVATE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bMenu:
			finish();	// Go to previous screen
			break;
		case R.id.bEmail:
				Intent i3 = new Intent(this, EmailWt.class);
				startActivity(i3);
				// Finishing keeps this record screen off the back stack.
				finish();
			break;
		case R.id.bCancel:
			// Cancel starts a new list screen instead of just finishing, so the list is rebuilt
			// from the database.
			Intent i2 = new Intent(this, SQLViewWt.class);
			startActivity(i2);
			finish();
			break;
		case R.id.bDelete:
			// Delete current row and go back to SQL weight screen
			boolean deleted = false;
			try {
				WeightDB info = new WeightDB(this, g.m_logical_idx);
				info.open();
				info.deleteEntry(g.m_idx_wt);
				info.close();
				deleted = true;
			} catch (Exception e) {
				String error = e.toString();
				Dialog d = new Dialog(this);
				d.setTitle("Internal Error: Failed deleting weight record");
				TextView tv = new TextView(this);
				tv.setText(error);
				d.setContentView(tv);
				d.show();
			} finally {
				// This returns to the list only after the delete succeeded; after a failure the
				// error dialog shown above stays on this screen.
				if (deleted) {
					Intent i1 = new Intent(this, SQLViewWt.class);
					startActivity(i1);
					finish();
				}
			}
			break;
		}

	}

}
