/*
 * Plots the most recent weight entries of the current profile as a line graph. onCreate first
 * calls getRecords, which reads the profile's weight data from WeightDB. getRecords keeps at most
 * MAX_RECS rows and fills the dates and weight arrays that the graph code then reads by index. If
 * no row yields a date, a toast is shown and the activity finishes. Otherwise a one-time rotate
 * hint is shown, tracked by a flag in the UserProfileData preferences, and the series is added to
 * a scrollable LineGraphView inside the graph1 layout.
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

public class GraphWt extends Activity
{
	public static String filename_UP = "UserProfileData";
	
	String [] dates;
	String [] weight;
	SharedPreferences UP_data;
	/**
	 * Upper bound on plotted points; with 10 stored rows only the last 6 are kept.
	 */
	int MAX_RECS = 6;
	WeightDB info;
	
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.graph_wt);

	    // getRecords must run before the graph is built, because it fills dates and weight and
	    // sizes them to the count it returns.
	    int numRecs = getRecords();
	    
	    if (numRecs != 0) {	    
	    
	    	// show the rotate hint only the first time
	    	UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
	    	String ft_flag = UP_data.getString("keyFirstTimeGraph", "0");
	    	// The flag is stored as the string "0" or "1", so it is parsed to an int before the
	    	// comparison.
	    	int first_time = Integer.parseInt(ft_flag);
	    	if (first_time == 0) {
	    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    		builder.setMessage("Rotate your device horizontal for a better graph view")
	    		       .setCancelable(false)
	    		       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	    		           public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, final int id) {
	    		           }
	    		       });
	    		AlertDialog alert = builder.create();
	    		alert.show();
	    		// save for next run
	    		SharedPreferences.Editor editor = UP_data.edit();
	    		editor.putString("keyFirstTimeGraph", "1");
	    		editor.commit();	    		
	    	}
	    	
	    	com.jjoe64.graphview.GraphView.GraphViewData weight_data[] = new com.jjoe64.graphview.GraphView.GraphViewData[numRecs];
	    	for (int i = 0;i < numRecs;i++) {
	        	double weight_value = Double.parseDouble(weight[i]);
	    		// X values are 1-based positions, so the first kept row plots at x=1 and takes its
	    		// label from dates[0] through setHorizontalLabels.
	    		weight_data[i] = new com.jjoe64.graphview.GraphView.GraphViewData(i+1, weight_value);
	    	}
	    	
	    	GraphViewSeries weight_series = new GraphViewSeries("weight", new GraphViewSeries.GraphViewSeriesStyle(Color.rgb(90, 250, 0), 3), weight_data);
	
	        GraphView graphView = new LineGraphView(
	        	this // context
	        	, "Weight Management" // heading
	    	);
	    	
	        // set the text size to 20 for both vertical and horizontal
	        graphView.getGraphViewStyle().setTextSize(20);
	        ((LineGraphView) graphView).setDrawDataPoints(true);
	        ((LineGraphView) graphView).setDataPointsRadius(5);
	        graphView.addSeries(weight_series); // data
	        graphView.setShowLegend(true);
	    	
	    	graphView.setHorizontalLabels(dates);
	    	graphView.setScrollable(true);
	        
	    	LinearLayout layout = (LinearLayout) findViewById(R.id.graph1);
	        layout.addView(graphView);
	        
	    } else {
	    	Toast t = Toast.makeText(this, "No records exist to Graph", Toast.LENGTH_LONG);
	    	t.show();	    	
	    	finish();
	    }
	}
    
    /**
     * Drops the first five characters of the date token; a token of exactly five characters yields
     * an empty label, and a shorter one throws StringIndexOutOfBoundsException.
     */
    private String shortenDate(String longDate) {
    	String new_string = longDate.substring(5);
    	return (new_string);
    }
    
    private int getRecords() {
    	boolean found = false;
    	int idx = 0;
    	
    	Globals g = (Globals) getApplicationContext();
    	// The database is opened for the profile selected by Globals.m_logical_idx and closed as
    	// soon as the whole data string has been read.
    	info = new WeightDB(this, g.m_logical_idx);
    	info.open();    	
    	String data = info.getData();
    	info.close();
    	
    	String delims = "[|]+";
    	// Rows are separated by one or more '|' characters, so repeated separators do not create
    	// empty rows between them.
    	String[] rows = data.split(delims);
    	int len;
    	
    	// keep only the most recent MAX_RECS rows
    	if (rows.length > MAX_RECS) {
    		len = MAX_RECS;
    		// Skips the oldest rows: with 10 rows, idx is 4 and len is 6, so rows 4 to 9 are read.
    		idx = rows.length - MAX_RECS;
    	} else {
    		len = rows.length;
    	}
    	
    	if (len > MAX_RECS) {
    		dates = new String [MAX_RECS];
    		weight = new String [MAX_RECS];
    	} else {
    		dates = new String [len];
    		weight = new String [len];
    	}    	
    	
    	int x = 0;
    	for (int i=idx;i<rows.length;i++) {
    		delims = "[ ]+";
    		// Fields are split on runs of spaces; the second field is the date and the third is
    		// the weight string that onCreate parses with Double.parseDouble.
    		String[] tokens = rows[i].toString().split(delims);
    		if (rows[i].isEmpty() != true) {
    			if ((tokens[1].isEmpty() != true) && (tokens[1].isEmpty() != true)) {
    				String new_date = shortenDate(tokens[1]);
    				dates[x] = new_date;
    				weight[x] = tokens[2];
    				x++;
    				found = true;
    			}
    		}
    	}
    	
    	// A zero return makes onCreate show the no-records toast instead of a graph.
    	if (found == false) len = 0;
    	
    	return(len);
    }
}
