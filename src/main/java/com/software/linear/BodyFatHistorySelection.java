/*
 * Shows one saved body fat record and offers delete, email, or a return to the history list.
 * onCreate opens the database picked by g.m_logical_idx, reads each field of the record at cursor
 * position g.m_idx_bf, and closes the database. It then fills the text views and copies the values
 * into the "UserProfileData" preferences under history keys. onClick acts on that same position,
 * opening a new database object for the delete.
 */
package com.software.linear;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class BodyFatHistorySelection extends Activity implements View.OnClickListener{
	public static String 			filename_UP="UserProfileData";
	SharedPreferences 				UP_data;
	Button 							delete;
	Button 							menu;
	Button 							cancel;
	Button 							email;
	Globals 						g;
	TextView 						tvbf_results;
	TextView 						tvweight;
	TextView 						tvfat;
	TextView 						tvlbw;
	TextView 						tvdate;
	TextView 						tvmethod;
	TextView 						tvcalip1;
	TextView 						tvcalip2;
	TextView 						tvcalip3;
    String 							str_bodyfat = null;
    String 							str_fat = null;
    String 							str_lbw = null;
    String 							str_date = null;
    String 							str_method = null;
    String 							str_weight = null;
    String 							str_calip1 = null;
    BodyFatDB info;
    

	
    //connect to widgets and create a sharedpreference variable
    @Override
    protected void onCreate(Bundle deletedInstanceState) {
		super.onCreate(deletedInstanceState);
		setContentView(R.layout.bf_history_selection);
		delete = (Button) findViewById(R.id.bDelete);
		menu = (Button) findViewById(R.id.bMenu);
		cancel = (Button) findViewById(R.id.bCancel);
		email = (Button) findViewById(R.id.bEmail);
		
		delete.setOnClickListener(this);
		menu.setOnClickListener(this);
		cancel.setOnClickListener(this);
		email.setOnClickListener(this);
		// The application context is cast to Globals; its two index fields pick the database and
		// the record used here and in onClick.
		g = ((Globals)getApplicationContext());
		tvbf_results = (TextView) findViewById(R.id.tvBodyFat);
		tvweight = (TextView) findViewById(R.id.tvWeight);
		tvfat = (TextView) findViewById(R.id.tvBodyFatWeight);
		tvlbw = (TextView) findViewById(R.id.tvLBW);
		tvdate = (TextView) findViewById(R.id.tvDate);
		tvmethod = (TextView) findViewById(R.id.tvMethod);
		tvcalip1 = (TextView) findViewById(R.id.tvCalip1);

		
		info = new BodyFatDB(BodyFatHistorySelection.this, g.m_logical_idx);
        info.open();
        // Each getter runs its own full-table query and moves to the same position. A position
        // outside the table yields null.
        str_bodyfat = info.getBF(g.m_idx_bf);
        str_date = info.getDate(g.m_idx_bf);
        str_weight = info.getWeight(g.m_idx_bf);
        str_fat = info.getFat(g.m_idx_bf);
        str_lbw = info.getLBW(g.m_idx_bf);
        str_method = info.getMethod(g.m_idx_bf);
        str_calip1 = info.getCalip1(g.m_idx_bf);
        info.close();
		
		tvbf_results.setText(str_bodyfat);
		tvdate.setText(str_date);
		tvmethod.setText(str_method);
		tvweight.setText(str_weight);
		tvfat.setText(str_fat);
	    tvlbw.setText(str_lbw);
	    tvmethod.setText(str_method);
	    tvcalip1.setText(str_calip1);
		
		
		//Store the selected entry in the preferences for the e-mail screen
		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
		SharedPreferences.Editor editor = UP_data.edit();
			// Drops the last character, which is the '%' that BodyFatResults saves from its
			// "%.2f%%" format: "18.50%" becomes "18.50".
			str_bodyfat = str_bodyfat.substring(0, str_bodyfat.length() - 1);
			editor.putString("keyBodyFat", str_bodyfat);
			editor.putString("keyBfMethod", str_method);
			editor.putString("keyEmailHistoryBF", "true");
			editor.putString("keyDateH", str_date);
			editor.putString("keyWeightH", str_weight);
			editor.putString("keyCalipH", str_calip1);

		// commit writes synchronously, so these values are stored before any button can open the
		// email screen.
		editor.commit();

    }
    
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.bDelete:
				boolean deleted = false;
				try {
					BodyFatDB info = new BodyFatDB(BodyFatHistorySelection.this, g.m_logical_idx);
			        info.open();
			        // Deletes by the same position that was displayed; deleteEntry maps it to the
			        // row id.
			        info.deleteEntry(g.m_idx_bf);
			        info.close();
			        deleted = true;
				} catch(Exception e) {
					String error = e.toString();
					Dialog d = new Dialog(this);
					d.setTitle("Internal Error: Failed deleting body fat recored");
					TextView tv = new TextView(this);
					tv.setText(error);
					d.setContentView(tv);
					d.show();
				} finally {
					// Returns to SQLView and closes only after the delete succeeded; after a failure
					// the error dialog shown above stays on this screen.
					if (deleted) {
						Intent sqlViewIntent = new Intent(this, SQLView.class);
						startActivity(sqlViewIntent);
						finish();
					}
				}
				break;
			// Closes only this screen, without starting SQLView as Cancel does.
			case R.id.bMenu:
				finish();
				break;
			case R.id.bCancel:
				Intent sqlViewIntent = new Intent(this, SQLView.class);
  			    startActivity(sqlViewIntent);
  			    finish();
				break;
			case R.id.bEmail:
				// Sets the two flags opposite to BodyFatResults' email button (keyEmailBF "false",
				// keyEmailBFH "true"), next to the history keys already written in onCreate.
				SharedPreferences.Editor editor = UP_data.edit();
				editor.putString("keyEmailBF", "false");
				editor.putString("keyEmailBFH", "true");
				editor.commit();
				
			    Intent emailIntent = new Intent(this, EmailBF.class);
				startActivity(emailIntent);
				finish();
				break;
		}
	}


}
