/*
 * Shows one saved tape-measurement row and offers delete, cancel, email and menu actions. The row
 * is chosen by position g.m_idx_tm from the database numbered g.m_logical_idx, and both indices
 * are read from the shared Globals application object. onCreate reads every column through
 * TapeMeasDB's per-column getters within one open/close span, then shows paired limbs as "Right: …
 * Left: …" text. Delete and cancel both return to the SQLViewTM list and finish this screen.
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

public class TapeMeasHistorySelection extends Activity implements View.OnClickListener
{
	 /**
	  * Application-wide Globals object that supplies both the database index and the selected row
	  * position.
	  */
	 Globals g;
	
	 public static String filename_UP = "UserProfileData";	 
	 SharedPreferences   UP_data;         

	 TapeMeasDB info;
	 
	 Button delete;
	 Button cancel;
	 Button menu;
	 Button email;
	 
	 
	 TextView tvdate;
	 TextView tvweight;
	 TextView tvbicep;
	 TextView tvforearm;
	 TextView tvThighUpper;
	 TextView tvThighMid;
	 TextView tvCalf;
	 TextView tvNeck;
	 TextView tvChest;
	 String str_date = null;
	 String str_weight = null;	
	 String str_r_bicep = null;
	 String str_l_bicep = null;
	 String str_r_forearm = null;
	 String str_l_forearm = null;
	 String str_r_thigh_u = null;
	 String str_l_thigh_u = null;
	 String str_r_thigh_m = null;
	 String str_l_thigh_m = null;
	 String str_r_calf = null;
	 String str_l_calf = null;
	 String str_neck = null;
	 TextView tvShoulders;
	 TextView tvWaist;
	 TextView tvHips;
	 String str_chest = null;
	 String str_shoulders = null;
	 String str_waist = null;
	 String str_hips = null;
	 
	 @Override
	 protected void onCreate(Bundle deletedInstanceState) 
	 {
	   super.onCreate(deletedInstanceState);		    
	   setContentView(R.layout.tm_history_selection);
	   
	   delete = (Button) findViewById(R.id.bDelete);
	   cancel = (Button) findViewById(R.id.bCancel);
	   menu = (Button) findViewById(R.id.bMenu);
	   email = (Button) findViewById(R.id.bEmail);
	   
	   
	   delete.setOnClickListener(this);
	   cancel.setOnClickListener(this);
	   menu.setOnClickListener(this);
	   email.setOnClickListener(this);
	   	   	   	    
	   g = ((Globals)getApplicationContext());
	   	   
	   tvweight = (TextView) findViewById(R.id.tvWeight);
	   tvdate = (TextView) findViewById(R.id.tvDate);
	   
	   tvbicep = (TextView) findViewById(R.id.tvBicep);	   
	   tvforearm = (TextView) findViewById(R.id.tvForearm);	   
	   tvThighUpper = (TextView) findViewById(R.id.tvThighUpper);	   
	   tvThighMid = (TextView) findViewById(R.id.tvThighMid);	   
	   tvCalf = (TextView) findViewById(R.id.tvCalf);		   
	   tvNeck = (TextView) findViewById(R.id.tvNeck);
	   
	   tvChest = (TextView) findViewById(R.id.tvChest);
	   tvShoulders = (TextView) findViewById(R.id.tvShoulders);
	   tvWaist = (TextView) findViewById(R.id.tvWaist);
	   tvHips = (TextView) findViewById(R.id.tvHips);
	   
	   // The database must be open before the getters below, and each getter reruns the full-table
	   // query.
	   info = new TapeMeasDB(TapeMeasHistorySelection.this, g.m_logical_idx); 
	   info.open();
	   
	   // If m_idx_tm is not a valid position, every getter returns null.
	   str_date = info.getDate(g.m_idx_tm);		
	   str_weight = info.getWeight(g.m_idx_tm);	   
	   
	   str_r_bicep = info.get_r_bicep(g.m_idx_tm);
	   str_l_bicep = info.get_l_bicep(g.m_idx_tm);
	   
	   str_r_forearm = info.get_r_forearm(g.m_idx_tm);
	   str_l_forearm = info.get_l_forearm(g.m_idx_tm);
	   
	   str_r_thigh_u = info.get_r_thigh_upper(g.m_idx_tm);
	   str_l_thigh_u = info.get_l_thigh_upper(g.m_idx_tm);
	   
	   str_r_thigh_m = info.get_r_thigh_mid(g.m_idx_tm);
	   str_l_thigh_m = info.get_l_thigh_mid(g.m_idx_tm);
	   
	   str_r_calf = info.get_r_calf(g.m_idx_tm);
	   str_l_calf = info.get_l_calf(g.m_idx_tm);
	   
	   str_neck = info.get_neck(g.m_idx_tm);
	   
	   str_chest = info.get_chest(g.m_idx_tm);
	   str_shoulders = info.get_shoulders(g.m_idx_tm);
	   str_waist = info.get_waist(g.m_idx_tm);
	   str_hips = info.get_hips(g.m_idx_tm);
	   
	   // Closing here is safe for the display code below because every value has already been
	   // copied into a String field.
	   info.close();
	   
	   tvdate.setText(str_date);	
	   tvweight.setText(str_weight);
	  
	   // Java string concatenation turns a null value into the text "null" in these combined
	   // lines.
	   tvbicep.setText( "Right: " + str_r_bicep + "   " + "Left: " + str_l_bicep );	   
	   tvforearm.setText( "Right: " + str_r_forearm + "   " + "Left: " + str_l_forearm );	   
	   tvThighUpper.setText( "Right: " + str_r_thigh_u + "   " + "Left: " + str_l_thigh_u );
	   tvThighMid.setText("Right: " + str_r_thigh_m + "   " + "Left: " + str_l_thigh_m);
	   
	   tvCalf.setText("Right: " + str_r_calf + "   " + "Left: " + str_l_calf );
	   
	   tvNeck.setText(str_neck);

	   tvChest.setText(str_chest);
	   tvShoulders.setText(str_shoulders);
	   tvWaist.setText(str_waist);
	   tvHips.setText(str_hips);
	   
	   UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);	   
	}
	
	public void onClick(View v)
	{
	 
	   	switch (v.getId()) 
	   	{
	   		
	   	case R.id.bMenu:		   	
	   		// menu
	   		finish();
	     	
	   	break;
	   	
	   	case R.id.bDelete:	   		
	   	        	   		  				   
	   		// Set true only after open, delete and close have all returned; any exception leaves
	   		// it false.
	   		boolean deleted = false;
	   		try
	   		{		   			
		           // This local variable hides the info field. A new connection is opened because
		           // onCreate already closed its own.
		           TapeMeasDB info = new TapeMeasDB(TapeMeasHistorySelection.this, g.m_logical_idx); 
		           info.open();
		           // Deletes by list position, which deleteEntry converts into the row's _id.
		           info.deleteEntry(g.m_idx_tm);   
		           info.close();
		           deleted = true;
	        }
	        catch (Exception e1)
	        {   
	            String error = e1.toString();        
	            Dialog d = new Dialog(TapeMeasHistorySelection.this);
	            d.setTitle("Internal Error:" + " Failed deleting tape measurement record");
	            TextView tv = new TextView(TapeMeasHistorySelection.this);
	            tv.setText(error);
	            d.setContentView(tv);
	            d.show();
	     
		   	} 
		   	finally
		   	{	
		   		// The history list reopens and this screen finishes only after the delete
		   		// succeeded; after a failure its dialog stays on this screen.
		   		if (deleted)
		   		{
			   		Intent i1 = new Intent(TapeMeasHistorySelection.this, SQLViewTM.class);		
					startActivity(i1);
				
					finish();	
		   		}
		   	}
		   	
	   	break;
	   	
	   	case R.id.bCancel:
	   		
	   		// Returns to the history list without touching the database and removes this screen
	   		// from the back stack.
	   		Intent i2 = new Intent(TapeMeasHistorySelection.this, SQLViewTM.class);		
			startActivity(i2);
			
			finish();
	   		
	   		
	   	break;
	   	
	   	case R.id.bEmail:		   	
	   		
	   		// Starts EmailTM with an intent that carries no extras, then finishes this screen.
	   		Intent i3 = new Intent(TapeMeasHistorySelection.this, EmailTM.class);		
			startActivity(i3);
			
			finish();

	   	break;
   	
	   	}				   		
   	}
		
	}
