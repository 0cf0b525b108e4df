/*
 * Draws a line graph of, at most, the six latest body-fat records of the current user. getRecords
 * reads the whole record string from BodyFatDB, keeps the last MAX_RECS rows and fills the
 * parallel bf, dates, weight, fat and lbw arrays. onCreate turns those arrays into four series
 * plotted against positions 1 to n, with the shortened dates as horizontal labels. The keyCbx
 * flags that GraphBFSel saves in the shared preferences decide which series appear. When no row
 * can be loaded, the screen shows a toast and closes.
 */
package com.software.linear;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.LineGraphView;

import java.util.Arrays;

public class GraphBF extends Activity {
	SharedPreferences UP_data;
	/**
	 * Cap on plotted records; getRecords keeps only the last this many rows.
	 */
	int MAX_RECS = 6;
	BodyFatDB info;
	/**
	 * These arrays are filled in parallel by getRecords: index i of each holds one field of the
	 * same record, in the order the rows appear in the data.
	 */
	String[] bf;
	String[] dates;
	String[] fat;
	String[] lbw;
	String[] weight;
	public static String filename_UP = "UserProfileData";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.graph_bf);

		int numRecs = getRecords();

		if (numRecs != 0) {
			
			// check if first time - if so, show message
			UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);

			// Get stored text
			String ft_flag = UP_data.getString("keyFirstTimeGraph", "0"); // default is 0
			// The flag is 0 until the hint has been shown once and then stays 1, so the rotate
			// hint appears only on the first graph visit.
			int first_time = Integer.parseInt(ft_flag);	
			
			if (first_time == 0) {		
				
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Rotate your device horizontal for a better graph view")
				       .setCancelable(false)
				       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				           }
				       })
				       ;
				
				AlertDialog alert = builder.create();
				alert.show();
				
				SharedPreferences.Editor editor = UP_data.edit();
				editor.putString("keyFirstTimeGraph", "1");
				editor.commit();			
			}
			
			GraphView.GraphViewData bf_data[] = new GraphView.GraphViewData[numRecs];
			GraphView.GraphViewData lbw_data[] = new GraphView.GraphViewData[numRecs];
			GraphView.GraphViewData fat_data[] = new GraphView.GraphViewData[numRecs];
			GraphView.GraphViewData weight_data[] = new GraphView.GraphViewData[numRecs];
			
			double bf_value = 0.0;
			double lbw_value = 0.0;
			double fat_value = 0.0;
			double weight_value = 0.0;
			
			// Only the first numRecs entries are filled, so the loop stops there. Percent signs
			// are stripped from the body-fat text, so 18.5% becomes 18.5.
			for (int i=0; i<numRecs; i++) {
				// parse string to double, get rid of percent signs
				bf_value = Double.parseDouble(bf[i].replaceAll("%", ""));
				lbw_value = Double.parseDouble(lbw[i]);
				fat_value = Double.parseDouble(fat[i]);
				weight_value = Double.parseDouble(weight[i]);
						
				// X values run from 1 to numRecs, which lines each point up with the matching date
				// label set below.
				bf_data[i] = new GraphView.GraphViewData(i+1, bf_value);
				lbw_data[i] = new GraphView.GraphViewData(i+1, lbw_value);
				fat_data[i] = new GraphView.GraphViewData(i+1, fat_value);
				weight_data[i] = new GraphView.GraphViewData(i+1, weight_value);
			}

			int style = Color.rgb(90, 250, 0);
			GraphViewSeries.GraphViewSeriesStyle chart_style = new GraphViewSeries.GraphViewSeriesStyle(style, 3);
			GraphViewSeries bodyfat_series = new GraphViewSeries("body fat",chart_style, bf_data);
			
			int style_lbw = Color.rgb(200, 50, 0);
			GraphViewSeries.GraphViewSeriesStyle chart_style_lbw = new GraphViewSeries.GraphViewSeriesStyle(style_lbw, 3);
			GraphViewSeries lbw_series = new GraphViewSeries("lbw",chart_style_lbw, lbw_data);
                              
			int style_fat = Color.rgb(0, 50, 200);
			GraphViewSeries.GraphViewSeriesStyle chart_style_fat = new GraphViewSeries.GraphViewSeriesStyle(style_fat, 3);
			GraphViewSeries fat_series = new GraphViewSeries("fat",chart_style_fat, fat_data);

			int style_weight = Color.rgb(255, 255, 255);
			GraphViewSeries.GraphViewSeriesStyle chart_style_weight = new GraphViewSeries.GraphViewSeriesStyle(style_weight, 3);
			GraphViewSeries weight_series = new GraphViewSeries("weight",chart_style_weight, weight_data);
	                              
			GraphView graphView = new LineGraphView(
					this
					, "Body Composition"
					);
			graphView.getGraphViewStyle().setTextSize(20); 

			((LineGraphView) graphView).setDrawDataPoints(true);
			 ((LineGraphView) graphView).setDataPointsRadius(5);	 			 			

			// Get stored text
			String bf_flag = UP_data.getString("keyCbxBf", "0"); // default is 0
			String fat_flag = UP_data.getString("keyCbxFat", "0"); // default is 0
			String lbw_flag = UP_data.getString("keyCbxLBW", "0"); // default is 0
			String weight_flag = UP_data.getString("keyCbxWeight", "0"); // default is 0
			
			// A series is added only when its flag is exactly 1; with all four flags at the
			// default 0, the graph has no lines.
			int bf_checked = Integer.parseInt(bf_flag);

			if (bf_checked == 1) {
				graphView.addSeries(bodyfat_series); 
			}

			int fat_checked = Integer.parseInt(fat_flag);

			if (fat_checked == 1) {
				graphView.addSeries(fat_series); 
			}

			int lbw_checked = Integer.parseInt(lbw_flag);

			if (lbw_checked == 1) {
				graphView.addSeries(lbw_series); 
			}

			int weight_checked = Integer.parseInt(weight_flag);

			if (weight_checked == 1) {
				graphView.addSeries(weight_series); 
			}
			
			graphView.setShowLegend(true);
		    
		    // copyOf trims the array to the rows actually loaded, so entries left empty by skipped
		    // rows are not used as labels.
		    graphView.setHorizontalLabels(Arrays.copyOf(dates, numRecs));
			
			graphView.setScrollable(true);
			LinearLayout layout = (LinearLayout) findViewById(R.id.graph1);
			layout.addView(graphView);
			
		} else {
			String msg = "No records exist to Graph";

			Toast t = Toast.makeText(this, msg, Toast.LENGTH_LONG);
			t.show();
	
			finish();		
		}
	}
	
	private String shortenDate(String longDate) {
		// Drops the first five characters of the date token, so a ten-character date becomes its
		// last five characters.
		String new_string = longDate.substring(5);
		return new_string;
	}
	
	// loads at most MAX_RECS most recent records; returns 0 when none were found
	private int getRecords() {
		
	    String delims;
	    String [] tokens;
	    String [] rows;
	    int idx = 0;
	    int len = 0;

		Globals g = (Globals) getApplicationContext();

		info = new BodyFatDB(this, g.m_logical_idx);

	   	info.open();

	    String data = info.getData();

	   	info.close();

		delims = "[|]+";
		// Records are separated by one or more | characters, and the fields within a record by
		// spaces.
		rows = data.split(delims);

		// Only the newest rows are kept: with 9 rows, idx becomes 3 and len becomes 6, so rows 3
		// through 8 are read.
		if (rows.length > MAX_RECS) {
			len = MAX_RECS;
			idx = rows.length - MAX_RECS;
		} else {
			len = rows.length;
		}

		if (len > MAX_RECS) {
			bf = new String[MAX_RECS];
			dates = new String[MAX_RECS];
			lbw = new String[MAX_RECS];
			fat = new String[MAX_RECS];
			weight = new String[MAX_RECS];
		} else {
			bf = new String[len];
			dates = new String[len];
			lbw = new String[len];
			fat = new String[len];
			weight = new String[len];
		}
		
		int x = 0;
	
		for (int i = idx; i < rows.length; i++) {
	        delims = "[ ]+";
	        tokens = rows[i].toString().split(delims);

	        // Empty rows and rows with an empty second token are skipped. x advances only for
	        // stored rows, so it ends as the count of filled entries.
	        if ((rows[i].isEmpty()) || (tokens[1].isEmpty()) || (tokens[1].isEmpty())) {
	        	;
	        } else {
	        	// Token 1 is the date, 2 the body fat, 3 the weight, 4 the fat and 5 the lbw
	        	// value.
	        	bf[x] = tokens[2];

	        	String new_date = shortenDate(tokens[1]);
	        	dates[x] = new_date;

	        	weight[x] = tokens[3];
	        	fat[x] = tokens[4];
	        	lbw[x] = tokens[5];
	        	
	        	x++;
	        }
		}

		// Returns the number of rows loaded; 0 when no row qualified, which makes onCreate show the
		// no-records toast and close.
		return x;
	}	
}
