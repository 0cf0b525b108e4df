/*
 * Shows the app's main list of features and opens the screen for the tapped entry. Each label in
 * menu_item is mapped to an activity class name in this package. The label itself is saved under
 * keyBfMethod in the UserProfileData preferences, and then the class is loaded by name and
 * started. Several formula labels share a first measurement screen, so the saved label records
 * which of them was picked.
 */
package com.software.linear;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

public class Menu extends ListActivity {
	
	Globals appState;
	SharedPreferences UP_data;
	public static String filename_UP = "UserProfileData";
	
    /**
     * Labels are matched by exact text in onListItemClick, so renaming one here requires changing
     * its matching branch too.
     */
    String [] menu_item = { "User Profile",
    						"Upgrade Multiple Users",
    						"Profiles",
    						"Which Formula",
							"Jackson/Pollock 7",
							"Jackson/Pollock 4",
							"Jackson/Pollock 3",
							"Parrillo",
							"Durnin/Womersley",
							"Navy Tape Method",
							"Scale/Other Formula",				
    						"Tape Measurements",
    						"Weight Management",
							"Graph Body Fat",
							"Graph Weight",
							"History Body Fat",
							"History Tape",
							"History Weight Management",
							"BMI/BMR",
							"One Rep Max",
							"About",
							"References"
							};
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Window features must be requested before any content is added, which setListAdapter does
	    // below.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);	    
	    
		setListAdapter(new ArrayAdapter<String> (this, 
	                android.R.layout.simple_list_item_1, menu_item));
	}
	
	protected void onListItemClick (ListView l, View v, int position, long id) {
		super.onListItemClick(l,v,position,id);
		Class ourClass = null;
		String class_resolved = null;
		
		// The position indexes menu_item directly, which holds because the adapter is built from
		// this same array.
		String idx = menu_item[position];		
		
		//Read the stored sex from shared preferences
		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
		// Sex is read only to choose the first screen for Jackson/Pollock 3.
		String strSex = UP_data.getString("keySex", "0");
		
		// Jackson/Pollock 7 and Parrillo both start at Chest; Jackson/Pollock 3 starts at Tricep
		// for Female and at Chest otherwise. The nested if/else forms one complete statement, so
		// the else-if chain continues after it. Every label in menu_item has a branch.
		if (idx.contentEquals("User Profile"))
			class_resolved = "BodyTrackerActivityStartingPoint";		
		else if (idx.contentEquals("Upgrade Multiple Users"))
			class_resolved = "MyPurchase";		
		else if (idx.contentEquals("Profiles"))
			class_resolved = "Clients";		
		else if (idx.contentEquals("Scale/Other Formula"))
			class_resolved = "Other";		
		else if (idx.contentEquals("Jackson/Pollock 4"))
			class_resolved = "Abdominal";
		else if (idx.contentEquals("Jackson/Pollock 7"))
			class_resolved = "Chest";
		else if (idx.contentEquals("Jackson/Pollock 3"))
			if (strSex.contentEquals("Female"))
				class_resolved = "Tricep";
			else	// Male	
	    		class_resolved = "Chest";
		else if (idx.contentEquals("Parrillo"))
			class_resolved = "Chest";
		else if (idx.contentEquals("Durnin/Womersley"))
			class_resolved = "Bicep";
		else if (idx.contentEquals("Navy Tape Method"))
			class_resolved = "Height";
		else if (idx.contentEquals("Which Formula"))
    		class_resolved = "Formula";
		else if (idx.contentEquals("BMI/BMR"))
    		class_resolved = "BmiBmr";
		else if (idx.contentEquals("References"))
    		class_resolved = "References";
		else if (idx.contentEquals("One Rep Max"))
    		class_resolved = "OneRepMax";
		else if (idx.contentEquals("Tape Measurements"))		
    		class_resolved = "TapeMeas";
		else if (idx.contentEquals("About"))
    		class_resolved = "About";
		else if (idx.contentEquals("History Body Fat")) 
    		class_resolved = "SQLView";
		else if (idx.contentEquals("History Tape"))
    		class_resolved = "SQLViewTM";
		else if (idx.contentEquals("Graph Body Fat"))
    		class_resolved = "GraphBFSel";
		else if (idx.contentEquals("Graph Weight"))
    		class_resolved = "GraphWt";
		else if (idx.contentEquals("Weight Management"))
    		class_resolved = "Weight";
		else if (idx.contentEquals("History Weight Management"))
    		class_resolved = "SQLViewWt";
		    		
		//Store which menu item was chosen
		SharedPreferences.Editor editor = UP_data.edit();
		// A failed commit only shows a toast, and navigation still proceeds.
		editor.putString("keyBfMethod", idx);
		boolean saved = editor.commit();
		if (saved != true) {
			Toast t = Toast.makeText(this, "Save failed in Menu", Toast.LENGTH_LONG);
			t.show();	
		}
		
		try {
			// A failed class lookup is only printed, so the tap leaves the menu where it is.
			ourClass = Class.forName("com.software.linear." + class_resolved);
		
			//Start the activity for the chosen item
	        Intent ourIntent = new Intent(this, ourClass);
			startActivity(ourIntent);
		
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}


	
}
