/*
 * Lets the user pick which body-composition series the graph screen plots, then opens that screen.
 * onCreate restores each checkbox from its keyCbx flag in the shared preferences file. Every
 * checkbox click writes that box's new state back at once as "1" or "0". GraphBF reads the same
 * four keys when it draws, so choices made here apply to the next graph and persist between
 * visits.
 */
package com.software.linear;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

public class GraphBFSel extends Activity implements View.OnClickListener {
	SharedPreferences UP_data;
	CheckBox cbBF;
	CheckBox cbFat;
	CheckBox cbLBW;
	CheckBox cbWeight;	

	Button graph;
	Button menu;
	public static String filename_UP = "UserProfileData";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.graph_bf_sel);
		
		// Forces the soft keyboard to stay hidden, since this screen has no text fields to type
		// into.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		graph = (Button) findViewById(R.id.bGraph);
		menu = (Button) findViewById(R.id.bMenu);
		
		cbBF = (CheckBox) findViewById(R.id.checkBoxBF);
		cbFat = (CheckBox) findViewById(R.id.checkBoxFat);		
		cbLBW = (CheckBox) findViewById(R.id.checkBoxLBW);		
		cbWeight = (CheckBox) findViewById(R.id.checkBoxWeight);		
		
		// This activity is the one listener for both buttons and all four checkboxes; onClick
		// tells them apart by view id.
		graph.setOnClickListener(this);
		menu.setOnClickListener(this);

		cbBF.setOnClickListener(this);
		cbFat.setOnClickListener(this);
		cbLBW.setOnClickListener(this);
		cbWeight.setOnClickListener(this);		
		
		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);

		//Set stored text
		
		String cbx_bf = UP_data.getString("keyCbxBf", "0"); // default is 0
		String cbx_fat = UP_data.getString("keyCbxFat", "0"); // default is 0
		String cbx_lbw = UP_data.getString("keyCbxLBW", "0"); // default is 0
		String cbx_weight = UP_data.getString("keyCbxWeight", "0"); // default is 0
		
		// convert string to integer	
		int cbx_bf_checked = Integer.parseInt(cbx_bf);
		
		// check CheckBox is it was previously checked
		if (cbx_bf_checked == 1) {
			cbBF.setChecked(true);
		}

		// convert string to integer	
		int cbx_fat_checked = Integer.parseInt(cbx_fat);
		
		// check CheckBox is it was previously checked
		if (cbx_fat_checked == 1) {
			cbFat.setChecked(true);
		}

		// convert string to integer	
		int cbx_lbw_checked = Integer.parseInt(cbx_lbw);
		
		// check CheckBox is it was previously checked
		if (cbx_lbw_checked == 1) {
			cbLBW.setChecked(true);
		}

		// convert string to integer	
		int cbx_weight_checked = Integer.parseInt(cbx_weight);
		
		// check CheckBox is it was previously checked
		if (cbx_weight_checked == 1) {
			cbWeight.setChecked(true);
		}		
	}

	/**
	 * An editor is created on every click, but only the checkbox cases write and commit with it.
	 */
	public void onClick(View v) {
        SharedPreferences.Editor editor = UP_data.edit();

		String next_class = null;
		
		switch (v.getId()) {

			case R.id.bGraph:
				next_class = "GraphBF";

				Class class_sup = null;
				Intent ourIntent = null;

				try {
					// The graph screen class is looked up by its full name, built from the package
					// prefix and next_class.
					class_sup = Class.forName("com.software.linear."+next_class);
				} catch (ClassNotFoundException e) {
					String msg = "Loading failed in Graph";

					Toast t = Toast.makeText(this, msg, Toast.LENGTH_LONG);
					t.show();

					e.printStackTrace();
				}

				ourIntent = new Intent(this, class_sup);
				startActivity(ourIntent);

				// Closing this screen after starting the graph means it is not left behind under
				// the graph.
				finish();
				break;
				
			case R.id.bMenu:
				finish();
				break;

			case R.id.checkBoxBF:
				// The checkbox has already toggled when onClick runs, so isChecked gives the new
				// state, and commit saves it right away.
				if (((CheckBox) v).isChecked()) {
			          editor.putString("keyCbxBf", "1");
			      } else {
			          editor.putString("keyCbxBf", "0");
			      } 

			      editor.commit();	
				break;

			case R.id.checkBoxFat:
				if (((CheckBox) v).isChecked()) {
			          editor.putString("keyCbxFat", "1");
			      } else {
			          editor.putString("keyCbxFat", "0");
			      } 

			      editor.commit();	
				break;

			case R.id.checkBoxLBW:
				if (((CheckBox) v).isChecked()) {
			          editor.putString("keyCbxLBW", "1");
			      } else {
			          editor.putString("keyCbxLBW", "0");
			      } 

			      editor.commit();	
				break;

			case R.id.checkBoxWeight:
				if (((CheckBox) v).isChecked()) {
			          editor.putString("keyCbxWeight", "1");
			      } else {
			          editor.putString("keyCbxWeight", "0");
			      } 

			      editor.commit();	
				break;
		}
	}
}
