package com.software.linear;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

/**
 * Lists the user profiles stored in UsersDB, one table row per profile, and hands the chosen
 * profile or a new-profile request on to BodyTrackerActivityStartingPoint.
 */
public class Clients extends Activity implements View.OnClickListener{

	
	Button Buy, Add;
	UITableView tableView;
	UsersDB info;
	SharedPreferences UP_data;
	public static String filename_UP = "UserProfileData";
	
	Globals g;   // for storing global variables between activities
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.clients);
	    
	    UsersDB entry = new UsersDB(this);  //check if database exists
    	boolean ret =  entry.checkDataBase();
    	// With no database there is nothing to list, so the table, list and buttons are never set
    	// up and this activity closes at once.
    	if(ret == false){
    		Intent i = new Intent(Clients.this, BodyTrackerActivityStartingPoint.class);
			startActivity(i);
			finish();
    	} 
    	else{
    		
    		this.tableView = (UITableView)findViewById(R.id.tableView);    
		    createList();
		    // Called only after createList has added every row.
		    tableView.commit();
		    
		    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		    
		    Buy = (Button)findViewById(R.id.bBuy);
		    Add = (Button)findViewById(R.id.bAdd);
		    
		    Buy.setOnClickListener(this);
		    Add.setOnClickListener(this);
    	}
	}

	@Override
	protected void onDestroy() {
		// Leaving with Back picks no row, so the database that createList opened is closed here.
		if(info != null){
			info.close();
		}
		super.onDestroy();
	}

	private class CustomClickListener implements UITableView.ClickListener {
		@Override
		public void onClick(int idx) {
			 g = (Globals)getApplicationContext();
			 // idx is the row's position in the table, and the database maps it to the profile's
			 // stored index. This means info must still be open here.
			 long logical_idx = info.getLogicalIdx(idx);
			 g.m_logical_idx = (int) logical_idx;  // set global variable to be equal to loaded row
			 g.m_idx_user = idx;
			 
			 // The database is closed before leaving because this activity finishes right after.
			 info.close();
			 Intent i = new Intent(Clients.this, BodyTrackerActivityStartingPoint.class);
			 startActivity(i);
			 finish();
		}
	}
	
	private void createList() {
		
		info = new UsersDB(this);
		info.open();  // open database
		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
		String data = info.getData();  // grab string data from database
		
		// A run of '|' counts as one separator. A leading '|' still yields an empty first row,
		// which the loop skips.
		String delims = "[|]+";   // re-format  string of data
		String[] rows = data.split(delims);
		
		CustomClickListener listener = new CustomClickListener();  // Listen for when user clicks on one of the rows for processing
        this.tableView.setClickListener(listener);
		
		for (int i=0; i< rows.length; i++){  // create each row & name it based on name field of database
			
	       	 	String delims2 = "[ ]+";
	        	// The second space-separated word is the displayed name, e.g. "3 Name 42" shows
	        	// "Name".
	        	String[] tokens = rows[i].toString().split(delims2);
	       	   
	        	if (!rows[i].isEmpty()){
	        		if(!tokens[1].isEmpty()){
	        	
	        			String name_row = tokens[1];
	        			tableView.addBasicItem(name_row);
	        		}
	        	}
		 }
	}
	
	//Function handles when user clicks on either Buy More Profiles or Add New Client Buttons
	public void onClick(View v){
		
		g = (Globals)getApplicationContext();
		
		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
		// Stored as text: -1 means unlimited profiles were not bought and 1 means they were. A
		// non-integer value makes valueOf throw.
		String strUnlimited = UP_data.getString("keyUnlimited","0");
        int Unlimited = Integer.valueOf(strUnlimited.trim());
		
		switch (v.getId()) {
		  case R.id.bBuy:
			  // Only -1 opens the purchase screen. Any other value, including the default 0, shows
			  // this toast.
			  if(Unlimited != -1){
			     Toast t = Toast.makeText(this, "You have already purchased unlimited user profiles", Toast.LENGTH_LONG);
			     t.show();
			  } else{		  
			 
				  Intent i = new Intent(Clients.this, MyPurchase.class);
			      startActivity(i);	
			      if(info != null){
		            	info.close();
		          }
			      finish();
			  }
		      break;
		  
		  case R.id.bAdd:
			  
			  // Values other than 1 and -1, including the default 0, make Add do nothing.
			  if(Unlimited == 1){   // user purchased unlimited profiles, signal this to activity
				  g.m_unlimited = true;
				  g.m_add_new_profile = true;
				  Intent i = new Intent(Clients.this, BodyTrackerActivityStartingPoint.class);
	 			  startActivity(i);
	 			  if(info != null){
		            	info.close();
		          }
	 		      finish();
			  } else if(Unlimited == -1){ // user can't use this feature, need to purchase unlimited
				  Toast t = Toast.makeText(this, "Upgrade for unlimited user profiles", Toast.LENGTH_LONG);
			      t.show();
			      Intent i = new Intent(Clients.this, MyPurchase.class);
			      startActivity(i);
			      if(info != null){
		            	info.close();
		          }
			      finish();
			  }
			  break;
	        default:
	            break;
		}
	}
}
