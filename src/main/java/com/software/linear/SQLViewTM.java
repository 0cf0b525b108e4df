/*
 * Lists saved tape-measurement history records with a unit suffix and opens a detail screen for
 * the one tapped. onCreate passes m_logical_idx from Globals to createList, which loads every
 * record through TapeMeasDB, reads the unit setting from the UserProfileData preferences and adds
 * one table row per record before tableView.commit. A tap stores the row index in m_idx_tm, starts
 * TapeMeasHistorySelection and finishes this list.
 */
package com.software.linear;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class SQLViewTM extends Activity {
	TapeMeasDB info;
	UITableView tableView;
	SharedPreferences UP_data;
	public static String filename_UP = "UserProfileData";
	String strUnit = "Imperial";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tm_history);
		tableView = (UITableView) findViewById(R.id.tableView);
		Globals g = (Globals)getApplicationContext();
		createList(g.m_logical_idx);
		tableView.commit();
	}

	private void createList( int rowID) {
		// Construct a data query that we find all data.
		// Display data query result to the array;

		info = new TapeMeasDB(this, rowID);
		info.open();
        UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);   
        String units = "lbs"; 
        // Only the exact value "Metric" switches the suffix to "kgs"; any other value, including
        // the default "0" when keyUnit is missing, keeps "lbs".
        strUnit   = UP_data.getString("keyUnit", "0");
        if (strUnit.contentEquals("Metric")) {
        	units = "kgs";
        }
		

		String data = info.getData();
		info.close();
		
		// Records are split on runs of '|' and fields on runs of spaces, and the first field is
		// dropped from the display.
		String delims = "[|]+";
		String[] rows = data.split(delims);
		CustomClickListener listener = new CustomClickListener();
	    tableView.setClickListener(listener);
		for (int i = 0; i < rows.length; i++) { 
			String delims2 = "[ ]+";
			String[] tokens = rows[i].toString().split(delims2);
			if (rows[i].isEmpty() || tokens[1].isEmpty() || tokens[1].isEmpty()) {
				continue;
			}
			// The suffix is joined with no space, so the record "4 X 35" shows as "X   35lbs" in
			// the Imperial case.
			String date_row = tokens[1] + "   " + tokens[2] + units; 
			tableView.addBasicItem(date_row);
		}
	}

	 private class CustomClickListener implements UITableView.ClickListener {
	        @Override
	        public void onClick(int idx) {
	        	Globals g = (Globals)getApplicationContext(); 
	        	g.m_idx_tm = idx;
	            Intent i = new Intent(SQLViewTM.this, TapeMeasHistorySelection.class);
	            startActivity(i); 
	            // Finishing means Back from the selection screen skips this list.
	            SQLViewTM.this.finish();
	        }
	    }
}
