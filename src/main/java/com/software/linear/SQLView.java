/*
 * Lists saved body-fat history records and opens a detail screen for the one tapped. onCreate
 * passes m_logical_idx from Globals to createList, which loads all records through BodyFatDB and
 * adds one table row per record. tableView.commit runs only after every row has been added. A tap
 * stores the row index in m_idx_bf, starts BodyFatHistorySelection and finishes this activity.
 */
package com.software.linear;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SQLView extends Activity {
	BodyFatDB info;
	UITableView tableView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bf_history);
		tableView = (UITableView) findViewById(R.id.tableView);
		Globals g = (Globals)getApplicationContext();
		createList(g.m_logical_idx);
		tableView.commit();
	}

	private void createList( int rowID) {
		// Construct a data query that we find all data.
		// Display data query result to the array;

		info = new BodyFatDB(this, rowID);
		info.open();
		String data = info.getData();
		info.close();
		
		// Records are split on runs of '|' and fields on runs of spaces, and the first field is
		// never shown, so the record "7 X Y" becomes the row "X   Y".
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
			String date_row = tokens[1] + "   " + tokens[2]; 
			tableView.addBasicItem(date_row);
		}
	}

	 private class CustomClickListener implements UITableView.ClickListener {
	        @Override
	        public void onClick(int idx) {
	        	Globals g = (Globals)getApplicationContext(); 
	        	g.m_idx_bf = idx;
	            Intent i = new Intent(SQLView.this, BodyFatHistorySelection.class);
	            startActivity(i); 
	            // Finishing here means Back from the selection screen does not return to this
	            // list.
	            SQLView.this.finish();
	        }
	    }
}
