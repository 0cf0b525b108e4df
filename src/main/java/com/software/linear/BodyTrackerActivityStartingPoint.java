/*
 * Shows the user profile form and saves it to the shared preferences file and the Users database,
 * then moves on to the menu screen. onCreate picks one of four start states: no stored weight, an
 * add-profile request flagged in Globals, an existing Users record at g.m_idx_user, or no Users
 * database yet, where the preference-only profile is loaded and the Weight, BodyFat and TapeMeas
 * databases are renamed once. onClick handles Save, Menu and Delete, and onCheckedChanged keeps
 * strSex and strUnit in step with the radio groups so that saving reads the current choice.
 * Globals carries the selected user index and logical index between screens.
 */
package com.software.linear;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.sql.Date;

public class BodyTrackerActivityStartingPoint extends Activity  implements View.OnClickListener, RadioGroup.OnCheckedChangeListener 
{
	/**
	 * Preferences file name shared with the measurement screens, so they read the same weight, sex
	 * and unit keys this form writes.
	 */
	public static String filename_UP = "UserProfileData";
	SharedPreferences UP_data;
	
	Globals g;

	/**
	 * Updated by onCheckedChanged and written as keySex and keyUnit on Save and Menu, so they must
	 * match the checked radio buttons.
	 */
	String strSex="Male";//default
	String strUnit="Imperial";//default
	/**
	 * Stays empty here and is passed as the height on profile edits through UpdateRec.
	 */
	String height = "";
	/**
	 * When true, Save creates a new Users row instead of updating the one at g.m_idx_user.
	 */
	boolean new_user = false;
	/**
	 * Set only on the upgrade path with no Users database; Save then forces logical index 1 so the
	 * new weight record lands in the renamed Weight_1 database.
	 */
	boolean prev_user = false;


	Button saveProfile, menu_btn,delete_btn;
	EditText etWeight, etAge, etEmail,etName;
	RadioGroup rgSex, rgUnits;
	
	
    /**
	 * Code to rename the databases
	 */
	private void renameDatabases(long logical_idx)
    {
    	//Get Weight database
    	File wt_db = getDatabasePath("Weight");
    	// Rename it to Weight_1
    	File new_wt_db = new File(wt_db.getParentFile(), "Weight_1");
    	
    	// renameTo reports failure by returning false rather than throwing, so each result is
    	// checked, and one failed rename does not stop the next two.
    	boolean ret = wt_db.renameTo(new_wt_db);
    	if (ret == false)
    	{
    		Toast t = Toast.makeText(this, 
					"Converting Weight database error encountered.  Contact support@bodytracker.example", Toast.LENGTH_SHORT);
			t.show();
    	}
    	
    	//Get BodyFat database
    	File bf_db = getDatabasePath("BodyFat");
    	// Rename it to BodyFat_1
    	File new_bf_db = new File(bf_db.getParentFile(), "BodyFat_1");
    	
    	ret = bf_db.renameTo(new_bf_db);
    	if (ret == false)
    	{
    		Toast t = Toast.makeText(this, 
					"Converting BodyFat database error encountered.  Contact support@bodytracker.example", Toast.LENGTH_SHORT);
			t.show();
    	}
    	
    	//Get Tape Measurements database
    	File tm_db = getDatabasePath("TapeMeas");
    	// Rename it to TapeMeas_1
    	File new_tm_db = new File(tm_db.getParentFile(), "TapeMeas_1");
    	
    	ret = tm_db.renameTo(new_tm_db);
    	if (ret == false)
    	{
    		Toast t = Toast.makeText(this, 
					"Converting TapeMeas database error encountered.  Contact support@bodytracker.example", Toast.LENGTH_SHORT);
			t.show();
    	}
    }  
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.profile);		
		
		// Keeps the soft keyboard closed when the form opens, even though it starts with editable
		// fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		
		saveProfile = (Button) findViewById(R.id.bSaveProfile);
		menu_btn = (Button) findViewById(R.id.bMenu);
		delete_btn = (Button) findViewById(R.id.bDelete);
		etWeight = (EditText) findViewById(R.id.etWeight);
		etAge = (EditText) findViewById(R.id.etAge);
		etEmail = (EditText) findViewById(R.id.etEmail);
		etName = (EditText) findViewById(R.id.etName);
		rgSex = (RadioGroup) findViewById(R.id.rgSex);
		rgUnits = (RadioGroup) findViewById(R.id.rgUnits);
		
		saveProfile.setOnClickListener(this);
		menu_btn.setOnClickListener(this);
		delete_btn.setOnClickListener(this);

		rgSex.setOnCheckedChangeListener(this);
		rgUnits.setOnCheckedChangeListener(this);

		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
		// The application object holds m_idx_user, m_logical_idx and m_add_new_profile, which this
		// screen both reads and changes for the screens that follow.
		g = (Globals) getApplicationContext();
		
		
		String strWeight = UP_data.getString("keyWeight", "0");
		// A missing key reads as "0" and so as 0.0; a non-numeric stored string would make
		// Double.valueOf throw NumberFormatException.
		double Weight = Double.valueOf(strWeight.trim());
		// A weight of zero means no profile has been saved, so Menu and Delete are greyed out and
		// disabled until Save succeeds.
		if (Weight == 0)
		{
			SharedPreferences.Editor editor = UP_data.edit();
			editor.putString("keyUnlimited", "-1");
			editor.commit();
			
			//disable menu button for new user
			new_user = true;
			menu_btn.setEnabled(false);
			menu_btn.setBackgroundColor(Color.GRAY);
			delete_btn.setEnabled(false);
			delete_btn.setBackgroundColor(Color.GRAY);
		}
		else
		{
			// When keyUnlimited is anything but -1, an empty new-user form is shown and the flag
			// is cleared; when it is -1, only an error toast appears and the buttons stay enabled.
			if (g.m_add_new_profile == true)
			{
			UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
			String strUnlimited = UP_data.getString("keyUnlimited", "0");
			int Unlimited = Integer.valueOf(strUnlimited.trim());
			if (Unlimited != -1)
			{
				//disable menu button for new user
				new_user = true;
				menu_btn.setEnabled(false);
				menu_btn.setBackgroundColor(Color.GRAY);
				delete_btn.setEnabled(false);
				delete_btn.setBackgroundColor(Color.GRAY);
				g.m_add_new_profile = false;
			}
			else
			{
				Toast t = Toast.makeText(this, 
						"Internal Error unlimited users add profile: Contact support@bodytracker.example", Toast.LENGTH_LONG);
				t.show();
			}
			}
			else
			{
				UsersDB entry = new UsersDB(this); 
				
				// checkDataBase chooses between reading the selected profile from Users and the
				// preference-only path below.
				boolean ret = entry.checkDataBase();
				if (ret == true)
				{
					//read user profile data from Users database
					entry.open();
					String str_name = entry.getName(g.m_idx_user);
					String str_weight = entry.get_Weight(g.m_idx_user);
					String str_age = entry.get_Age(g.m_idx_user);
					String str_email = entry.getEmail(g.m_idx_user);
					String str_sex = entry.get_Sex(g.m_idx_user);
					String str_unit = entry.get_Units(g.m_idx_user);
					// The shown profile's records are the ones the other screens open.
					g.m_logical_idx = (int) entry.getLogicalIdx(g.m_idx_user);
					entry.close();
					if (str_name == null)
					{
						//no profile at m_idx_user (the last one was deleted): form for a new user
						new_user = true;
						menu_btn.setEnabled(false);
						menu_btn.setBackgroundColor(Color.GRAY);
						delete_btn.setEnabled(false);
						delete_btn.setBackgroundColor(Color.GRAY);
						// Returning here leaves every field blank and skips the sex and unit
						// handling; only the name is tested for null.
						return;
					}
					
					etName.setText(str_name);
					etWeight.setText(str_weight);
					etAge.setText(str_age);
					etEmail.setText(str_email);
					// check() fires onCheckedChanged, which sets strSex to "Female"; the other
					// branch sets "Male" directly, because the default button stays checked and no
					// event fires.
					if (str_sex.contentEquals("Female"))
					{
						rgSex.check(R.id.rFemale);
					}
					else
					{
						strSex = "Male";
					}
					
					if (str_unit.contentEquals("Metric"))
					{
						rgUnits.check(R.id.rMetric);
					}
					else
					{
						strUnit = "Imperial";
					}
				}
				else
				{
					//no Users database yet: fill the profile from the stored preferences
					new_user = true;
					// Both flags are set: new_user makes Save create the first Users row, and
					// prev_user makes it use logical index 1.
					prev_user = true;
						strWeight = UP_data.getString("keyWeight", "0");
						etWeight.setText(strWeight);
						String strAge = UP_data.getString("keyAge", "0");
						etAge.setText(strAge);
						
						String strEmail = UP_data.getString("keyEmail", "user@domain.com");
						etEmail.setText(strEmail);
						
						strSex = UP_data.getString("keySex", "0");
						if (strSex.contentEquals("Female"))
						{
							rgSex.check(R.id.rFemale);
						}
						else
						{
							strSex = "Male";
						}
						
						strUnit = UP_data.getString("keyUnit", "0");
						if (strUnit.contentEquals("Metric"))
						{
							rgUnits.check(R.id.rMetric);
						}
						else
						{
							strUnit = "Imperial";
						}
						
						UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
						SharedPreferences.Editor editor = UP_data.edit();
						editor.putString("keyUnlimited", "-1");
						String strPrev_user = UP_data.getString("prev_user", "0");
						// This local int shadows the prev_user field and holds only the stored
						// marker. On the first pass the key is missing, so it reads "0" and the
						// databases are renamed; "-1" is then written, so later passes skip the
						// rename.
						int prev_user = Integer.valueOf(strPrev_user.trim());
						if (prev_user == 0)
						{//rename the WT, BF, TM databases
							renameDatabases(1);//logical_idx = 1 is first user for this upgrade
						}
						editor.putString("prev_user", "-1");
						// keyUnlimited and prev_user are written by this one commit.
						editor.commit();
						
						//disable menu button for new user
						menu_btn.setEnabled(false);
						menu_btn.setBackgroundColor(Color.GRAY);
						delete_btn.setEnabled(false);
						delete_btn.setBackgroundColor(Color.GRAY);
						
						Toast t = Toast.makeText(this, "New with this release, Name is required", Toast.LENGTH_SHORT);
						t.show();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// One editor is shared by all cases, but only Save and Menu put and commit values.
		SharedPreferences.Editor editor = UP_data.edit();

		switch (v.getId()) {
		case R.id.bSaveProfile:
			Globals appState = ((Globals)getApplicationContext());
			String strWeight = etWeight.getText().toString();
			String strAge = etAge.getText().toString();
			String strEmail = etEmail.getText().toString();
			String strName = etName.getText().toString();
			
			if (appState.valid_param(strWeight) == false 
				|| appState.valid_param(strAge) == false 
				|| appState.valid_string(strName) == false)
			{
				break;//save button does nothing until the form is valid
			}
			
			editor.putString("keyWeight", strWeight);
			editor.putString("keyAge", strAge);
			editor.putString("keySex", strSex);
			editor.putString("keyUnit", strUnit);
			editor.putString("keyEmail", strEmail);
			// The Users database step below runs whether or not this commit succeeded.
			boolean ret = editor.commit();
			
			if (ret == false)
			{
				Toast t = Toast.makeText(this, "Save failed", Toast.LENGTH_LONG);
				t.show();
			}
			else
			{
				Toast.makeText(this, "User Saved!", Toast.LENGTH_SHORT).show();
				menu_btn.setEnabled(false);
				menu_btn.setBackgroundColor(Color.GRAY);
			}
			//this is for add new user
			UsersDB user_entry = new UsersDB(this);
			long db_idx;
			user_entry.open();
			if (new_user == true)
			{
				String scratch = "-1";
				String height = "-1";
				String goal = "-1";
				String goal_input = "-1";
				// Height, goal and the spare columns are stored as "-1". The returned row id
				// becomes the logical index used by other screens, and -1 marks failure.
				db_idx = user_entry.createEntry(strName, strEmail, strWeight, height, 
						strSex, strUnit, strAge, goal, goal_input, scratch, scratch, 
						scratch, scratch, scratch);
				if (db_idx != -1)
				{
					g.m_logical_idx = (int)db_idx;
				}
				else
				{
					Toast.makeText(this, "Internal Error: createEntry failed to create new user.  Contact support@bodytracker.example", Toast.LENGTH_SHORT).show();
				}
				user_entry.close();
				new_user = false;
			}
			else//not a new user just profile edit
			{
				// db_idx takes whatever UpdateRec returns and is then passed to WeightDB below, so
				// it selects which weight database receives the record.
				db_idx = user_entry.UpdateRec(g.m_idx_user, strName, strEmail, strWeight, 
						this.height, strSex, strUnit, strAge);
				user_entry.close();
			}
			//get the current time stamp
			long msTime = System.currentTimeMillis();
			// java.sql.Date.toString gives a yyyy-mm-dd string, so the weight record carries the
			// date without the time.
			String strDate = new Date(msTime).toString();
			// Index 1 matches the _1 names given in renameDatabases, so an upgraded user's new
			// weight goes into the database holding their old records.
			if (prev_user == true)//for previous version user logical idx is 1
			{
				db_idx = 1;
				g.m_logical_idx = 1;
				prev_user = false;
				//if this is a previous version user then enable the menu button and Delete
				//because this is the initial user setup
				menu_btn.setEnabled(true);
				menu_btn.setBackgroundColor(Color.WHITE);
				delete_btn.setEnabled(true);
				delete_btn.setBackgroundColor(Color.WHITE);
			}
			// Each successful Save adds one more weight record for the profile's current weight.
			WeightDB entry = new WeightDB(this, (int)db_idx);
			entry.open();
			entry.createEntry(strDate, strWeight, "This weight record was created from the User Profile screen");
			entry.close();

			
			// The screen is started by its intent action name rather than by class.
			Intent myMenu = new Intent("com.software.linear.MENU");

			startActivity(myMenu);
			finish();
			break;
		// Menu saves the form, checking weight and age as Save does, and ignores the commit result.
		case R.id.bMenu:
			strWeight = etWeight.getText().toString();
			strAge = etAge.getText().toString();
			strEmail = etEmail.getText().toString();
			strName = etName.getText().toString();
			
			if (g.valid_param(strWeight) == false || g.valid_param(strAge) == false)
			{
				break;//menu button does nothing until weight and age are valid
			}
			
			editor.putString("keyWeight", strWeight);
			editor.putString("keyAge", strAge);
			editor.putString("keySex", strSex);
			editor.putString("keyUnit", strUnit);
			editor.putString("keyEmail", strEmail);
			editor.commit();
			
			myMenu = new Intent("com.software.linear.MENU");

			startActivity(myMenu);
			finish();
			break;
		case R.id.bDelete:
			boolean deleted = false;
			try
			{
				// deleted becomes true only after open, deleteEntry and close all return, so an
				// exception at any step leaves it false.
				UsersDB info = new UsersDB(this);
				info.open();
				info.deleteEntry(g.m_idx_user);
				info.close();
				deleted = true;
			}//end try
			catch(Exception e)
			{
				String error = e.toString();
				Dialog d = new Dialog(this);
				d.setTitle("Internal Error: Failed deleting User profile");
				TextView tv = new TextView(this);
				tv.setText(error);
				d.setContentView(tv);
				d.show();
			}//end catch
			finally{
				// The finally block goes to the clients screen and finish() closes this screen only
				// after the delete succeeded; after a failure the error dialog stays.
				if (deleted)
				{
					myMenu = new Intent("com.software.linear.CLIENTS");
					startActivity(myMenu);
					finish();
				}
			}
			
			break;
		}
	}
	
	/**
	 * Both radio groups share this listener; the button ids differ, so checkedId alone tells which
	 * field to set.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rMale:
			strSex="Male";
			break;
		case R.id.rFemale:
			strSex="Female";
			break;
		case R.id.rImperial:
			strUnit="Imperial";
			break;
		case R.id.rMetric:
			strUnit="Metric";
			break;
		}
		
	}


}
