/*
 * Screen for entering fifteen body tape measurements. On creation it fills each field from the
 * private preferences file named by filename_UP, using "0" for any value never saved. On Save it
 * checks every field through Globals, writes the values back under the same keys, then appends a
 * dated history row through TapeMeasDB before opening the SQLViewTM history screen. Each key read
 * in onCreate must match the key written in onClick, or a saved value will not reappear. Menu only
 * finishes the activity.
 */
package com.software.linear;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.sql.Date;

public class TapeMeas extends Activity implements View.OnClickListener
{
		
	Button save;
	Button menu;
	
	EditText etRBicep, etLBicep;
	EditText etRForearm, etLForearm;
	EditText etRThighUpper, etLThighUpper;
	EditText etRThighMid, etLThighMid;
	EditText etRCalf, etLCalf;
	EditText etNeck;
	EditText etChest;
	EditText etShoulders;
	EditText etWaist;
	EditText etHips;
	
	/**
	 * Name of the private preferences file that holds these measurements and the profile weight;
	 * TapeMeasHistorySelection declares the same value.
	 */
	public static String filename_UP = "UserProfileData";
	SharedPreferences   UP_data; 
	    
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	  super.onCreate(savedInstanceState);	    
	  setContentView(R.layout.tape_meas);
	   
	  // The soft keyboard stays hidden when the screen opens and appears only once the user taps a
	  // field.
	  getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	  
	  save = (Button) findViewById(R.id.bSave);
	  menu = (Button) findViewById(R.id.bMenu);
	  
	  etRBicep =  (EditText) findViewById( R.id.etRBicep );	  
	  etLBicep =  (EditText) findViewById( R.id.etLBicep );
	  
	  etRForearm =  (EditText) findViewById( R.id.etRForearm );	  
   	  etLForearm =  (EditText) findViewById( R.id.etLForearm );
	   
	  etRThighUpper =  (EditText) findViewById( R.id.etRThighUpper );	  
	  etLThighUpper =  (EditText) findViewById( R.id.etLThighUpper );
	   
	  etRThighMid =  (EditText) findViewById( R.id.etRThighMid );	  
	  etLThighMid =  (EditText) findViewById( R.id.etLThighMid );
	   
	  etRCalf =  (EditText) findViewById( R.id.etRCalf );	  
	  etLCalf =  (EditText) findViewById( R.id.etLCalf );
	   
	  etNeck =  (EditText) findViewById( R.id.etNeck );
	  
	  etChest = (EditText) findViewById(R.id.etChest);
	  
	  etShoulders = (EditText) findViewById(R.id.etShoulders);
	  etWaist = (EditText) findViewById(R.id.etWaist);
	  etHips = (EditText) findViewById(R.id.etHips);
	   
	  save.setOnClickListener(this);
	  menu.setOnClickListener(this);
	   
	  // Opened before the reads below and kept in a field because onClick edits the same
	  // preferences.
	  UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
	  
	  // The default "0" fills a field whose key has never been committed, so a first visit shows
	  // zeros.
	  String strRBicep = UP_data.getString("keyRBicep", "0");
	  etRBicep.setText(strRBicep);
	  
	  String strLBicep = UP_data.getString("keyLBicep", "0");
	  etLBicep.setText(strLBicep);
	  
	  String strRForearm = UP_data.getString("keyRForearm", "0");
	  etRForearm.setText(strRForearm);
	  
	  String strLForearm = UP_data.getString("keyLForearm", "0");
	  etLForearm.setText(strLForearm);
	
	  String strRThighUpper = UP_data.getString("keyRThighUpper", "0");
	  etRThighUpper.setText(strRThighUpper);
	  
	  String strLThighUpper = UP_data.getString("keyLThighUpper", "0");
	  etLThighUpper.setText(strLThighUpper);
	  
	  String strRThighMid = UP_data.getString("keyRThighMid", "0");
	  etRThighMid.setText(strRThighMid);
	  
	  String strLThighMid = UP_data.getString("keyLThighMid", "0");
	  etLThighMid.setText(strLThighMid);
	  
	  String strRCalf = UP_data.getString("keyRCalf", "0");
	  etRCalf.setText(strRCalf);
	  
	  String strLCalf = UP_data.getString("keyLCalf", "0");
	  etLCalf.setText(strLCalf);
	  
	  // The neck, chest, shoulders, waist and hips keys use exactly the spelling of the putString
	  // calls in onClick; changing either side alone loses the stored value.
	  String strNeck = UP_data.getString("keyneck", "0");
	  etNeck.setText(strNeck);
	  
	  String strChest = UP_data.getString("keyTchest", "0");
	  etChest.setText(strChest);
	  
	  String strShoulders = UP_data.getString("keyTshoulders", "0");
	  etShoulders.setText(strShoulders);
	  
	  String strWaist = UP_data.getString("keywaist", "0");
	  etWaist.setText(strWaist);
	  
	  String strHips = UP_data.getString("keyhips", "0");
	  etHips.setText(strHips);
	  
	}
	
	/**
	 * Menu closes the screen. Save first validates, then commits preferences, then inserts a
	 * database row, and finally opens the history list. Each later stage runs only if the earlier
	 * one succeeded.
	 */
	public void onClick(View v)
	{
	 
	   	switch (v.getId()) 
	   	{
	   		
	   	case R.id.bMenu:		   	
	   		// menu
	   		finish();
	     	
	   	break;
	   	
	   	// Save the tape measurements values to the shared preferences and to the data base
	   	case R.id.bSave:		   		
	   	
	   	   // Edits are only staged on the editor. They reach storage only through commit() below,
	   	   // so an early break discards them.
	   	   SharedPreferences.Editor mEditor = UP_data.edit();
	       // Cleared only by the catch block, so the finally block opens the history screen only
	       // when the database insert finished without an exception.
	       boolean didItWork = true;
	     
	       String strRBicep = etRBicep.getText().toString();
	       String strLBicep = etLBicep.getText().toString();
	       
	       String strRForearm = etRForearm.getText().toString();
	       String strLForearm = etLForearm.getText().toString();
	       
	       String strRThighUpper = etRThighUpper.getText().toString();
	       String strLThighUpper = etLThighUpper.getText().toString();
	       
	       String strRThighMid = etRThighMid.getText().toString();
	       String strLThighMid = etLThighMid.getText().toString();
	       
	       String strRCalf = etRCalf.getText().toString();
	       String strLCalf = etLCalf.getText().toString();
	       
	       String strNeck = etNeck.getText().toString();
	       String strChest = etChest.getText().toString();
	       
	       String strShoulders = etShoulders.getText().toString();
	       String strWaist = etWaist.getText().toString();
	       String strHips = etHips.getText().toString();
	       
	       // The cast requires the application object to be a Globals; otherwise it throws
	       // ClassCastException.
	       Globals appState = ((Globals)getApplicationContext());
	       
	       boolean fSaveOK;
		    
		   // The && chain stops at the first field that fails valid_param_TM, and all fifteen
		   // fields must pass before anything is written.
		   if( (appState.valid_param_TM(strLBicep) 	&& appState.valid_param_TM(strRBicep)
			  && appState.valid_param_TM(strLForearm) && appState.valid_param_TM(strRForearm)
			  && appState.valid_param_TM(strLThighUpper) && appState.valid_param_TM(strRThighUpper)
			  && appState.valid_param_TM(strLThighMid) && appState.valid_param_TM(strRThighMid)
			  && appState.valid_param_TM(strLCalf) && appState.valid_param_TM(strRCalf)
			  && appState.valid_param_TM(strNeck)
			  && appState.valid_param_TM(strChest)
			  && appState.valid_param_TM(strShoulders)
			  && appState.valid_param_TM(strWaist)
			  && appState.valid_param_TM(strHips)))
		   {	   
		       mEditor.putString("keyLBicep", strLBicep);
		       mEditor.putString("keyRBicep", strRBicep);
		       mEditor.putString("keyLForearm", strLForearm);
		       mEditor.putString("keyRForearm", strRForearm);
		       mEditor.putString("keyLThighUpper", strLThighUpper);
		       mEditor.putString("keyRThighUpper", strRThighUpper);
		       mEditor.putString("keyLThighMid", strLThighMid);
		       mEditor.putString("keyRThighMid", strRThighMid);
		       mEditor.putString("keyLCalf", strLCalf);
		       mEditor.putString("keyRCalf", strRCalf);
		       mEditor.putString("keyneck", strNeck);
		       mEditor.putString("keyTchest", strChest);
		       mEditor.putString("keyTshoulders", strShoulders);
		       mEditor.putString("keywaist", strWaist);
		       mEditor.putString("keyhips", strHips);
		       
		       // commit() writes synchronously and returns whether the write succeeded. A false
		       // result skips the database and shows "Save failed".
		       fSaveOK = mEditor.commit();
		   } 
		   else
		   {
			   // Invalid input leaves the switch here with nothing written to preferences or the
			   // database and with no message shown.
			   break;
		   }
	       
		   if (fSaveOK == true)
		   {
			   try
			   {
			       // java.sql.Date.toString() formats as year-month-day with no time of day, so
			       // two saves on the same day get equal date strings.
			       long msTime = System.currentTimeMillis();
		           Date currentDate = new Date(msTime); 
		           String strDate = currentDate.toString();
		     
		           Globals g = ((Globals)getApplicationContext());
		           // m_logical_idx selects the database file: an index of 2 opens "TapeMeas_2".
		           TapeMeasDB entry = new TapeMeasDB(TapeMeas.this, g.m_logical_idx); 
		           entry.open();
		 		  
		           // Weight is not entered on this screen. It is copied from the profile
		           // preferences, and "0.0" is used when no weight was ever saved.
		           String strWeight = UP_data.getString("keyWeight", "0.0");
		 			        
			       // The preferences were already committed above, so if this insert throws, the
			       // fields show the new values next time but no history row records them.
			       entry.createEntry(strDate, strWeight, 
			    		        strLBicep, strRBicep, 
			    		        strLForearm, strRForearm, 
			    		        strLThighUpper, strRThighUpper, 
			    		        strLThighMid, strRThighMid, 
			    		        strLCalf, strRCalf, 
			    		        strNeck, 
			    		        strChest, 
			    		        strShoulders,
			    		        strWaist, 
			    		        strHips);
			         
			       entry.close();
		       }
			   catch (Exception e1)
			   {
			 	          
			              // Marks the save as failed so the finally block keeps this screen open
			              // beneath the error dialog.
			              didItWork = false;
			             
			              String error = e1.toString();
			            
			              Dialog d = new Dialog(TapeMeas.this);
			              d.setTitle("Internal error - Tape Measurement results are not saved");
			              TextView tv = new TextView(TapeMeas.this);
			              tv.setText(error);
			              d.setContentView(tv);
			              d.show();
			       }
			       finally
			       {
			           if(didItWork)
			           {         	 
			        	  try 
			        	  {		           	 
				             // The class is looked up by its fully qualified name string, which is
				             // the only source of the ClassNotFoundException caught below.
				             Class ourClassVideo= Class.forName("com.software.linear.SQLViewTM");
				             Intent ourIntent = new Intent(TapeMeas.this, ourClassVideo);
				             startActivity(ourIntent);
				             
				             // Finishing after starting the history screen removes this entry
				             // screen from the back stack.
				             finish();
				             
			        	  } 
			        	  catch (ClassNotFoundException e2) 
			        	  {
			        		 Toast.makeText( TapeMeas.this, "Loading History failed", Toast.LENGTH_LONG).show();
			        		 e2.printStackTrace();
			        	  }
			          }         
		       }	   
		   }
		   else
		   {
			   // Reached only when commit() returned false.
			   Toast t = Toast.makeText(this, "Save failed", Toast.LENGTH_LONG);
			   t.show();
		   }
	  
       break;
	  	}		   
  	}  
}
