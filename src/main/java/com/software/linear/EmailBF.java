/*
 * Builds an editable email of one body-fat result and hands it to an email app. onCreate reads the
 * user-profile shared preferences and picks one of three sources. The first is the current result,
 * flagged by keyEmailBF. The second is a history item staged in preferences, flagged by
 * keyEmailHistoryBF. Otherwise it reads a BodyFatDB record chosen by the Globals indices. Each
 * flag is set back to "false" once used, so the next open takes the database path unless a flag is
 * set again. The send button saves the typed address to keyEmail and starts an ACTION_SEND chooser
 * with the edited fields.
 */
package com.software.linear;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.sql.Date;

public class EmailBF extends Activity {
		
	Button buttonSend;
	EditText textTo;
	EditText textSubject;
	EditText textMessage;
    /**
     * Pieces joined into the default message; str_method is filled only on the database path.
     */
    String strEmail = null, str_bodyfat = null, str_fat = null, str_lbw = null, 
    		str_date = null,  str_method = null, str_weight = null, str_calip1 = null, 
    		strSubject = null, strMessage = null;
    BodyFatDB info;
    SharedPreferences UP_data;
    /**
     * Supplies m_logical_idx and m_idx_bf, which select the record on the database path.
     */
    Globals g;  // for retreiving global variables
    
    public static String filename_UP = "UserProfileData";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.email_bf);

        
        buttonSend = (Button) findViewById(R.id.buttonSend);
        textTo = (EditText) findViewById(R.id.editTextTo);
        textSubject = (EditText) findViewById(R.id.editTextSubject);
        textMessage = (EditText) findViewById(R.id.editTextMessage);
        g = (Globals)getApplicationContext();
        
        // general stuff
        UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
		// One editor serves both flag branches, each of which resets the flag it acted on.
		SharedPreferences.Editor editor = UP_data.edit();
		// Prefills the recipient with the address the send button last stored, or a placeholder if
		// none was saved.
		strEmail = UP_data.getString("keyEmail", "userid@domain.com");
        textTo.setText(strEmail);
        
        // The method name picks which caliper lines are listed and is printed on the message's
        // Method line; the default "0" matches none of the names, so str_calip1 stays null on that
        // path.
        String bf_method = UP_data.getString("keyBfMethod","0");
        String strSex = UP_data.getString("keySex","0");
        
        // This local holds the request flag and hides the strEmail field, which keeps the
        // recipient address set above.
        String strEmail = UP_data.getString("keyEmailBF","0");
        String strEmailH = UP_data.getString("keyEmailHistoryBF", "0"); 
        
        strSubject = "Body Fat Results";
        textSubject.setText(strSubject);
      
        // Remains 0.0 on the database path and whenever parsing fails.
        double value = 0.0;
        
        if (strEmail.contentEquals("true") || strEmailH.contentEquals("true")){  // need to get body fat out
        	String strBF = UP_data.getString("keyBodyFat","");
        	String comma = ",";
        	// A comma decimal such as "18,5" becomes "18.5" and parses to 18.5; the Boolean
        	// wrapper only compares the contains() result.
        	if((Boolean.valueOf(strBF.contains(comma)) == true)){
        		
        		try{
	        		value= Double.parseDouble(strBF.toString().replace(",", "."));    // values are stored in shared preferences, if they have a comma , then must convert them
	        	} catch (NumberFormatException nfe) {
	        		Toast.makeText(this, "Conversion of body fat failed, value had a comma.  Please contact support@app.example with error", Toast.LENGTH_LONG).show();
	        		value = 0.0;
	        	}
        	}
        	else{
        		
        		try {
	    			value= Double.parseDouble(strBF);
        		} catch (NumberFormatException nfe) {
	        		Toast.makeText(this, "Conversion of body fat failed. Please contact support@app.example with error", Toast.LENGTH_LONG).show();
	        		value = 0.0;
	        	}
        	}
        }
        
        // Current-result path: the flag is cleared before anything is built, so reopening this
        // screen does not repeat this branch.
        if (strEmail.contentEquals("true")){
        	editor.putString("keyEmailBF", "false");
        	editor.commit();
        	double bf = value; 
        	// Two decimals plus a literal percent sign, e.g. 18.5 gives "18.50%".
        	str_bodyfat = String.format("%.2f%%", bf);
        	long msTime = System.currentTimeMillis();
        	// java.sql.Date prints as yyyy-mm-dd, so this path is dated with today, the day the
        	// email is written.
        	Date date = new Date(msTime);
        	str_date = date.toString();
        	str_weight = UP_data.getString("keyWeight","");
        	// An empty or non-numeric keyWeight throws NumberFormatException, which is not caught
        	// here.
        	double dWeight = Double.valueOf(str_weight.trim());
        	
        	// Example: bf 20.0 and weight 180 give fat 36.00 and lean weight 144.00, in whatever
        	// unit the weight was stored.
        	double dFatLBS = (bf/100.0)*dWeight;
        	str_fat = String.format("%.2f", dFatLBS);
        	
        	double dlbw = dWeight - dFatLBS;
        	str_lbw = String.format("%.2f", dlbw);
        	
        	// Sex matters only for Jackson/Pollock 3 and the Navy method; the other methods list
        	// the same sites for everyone.
        	if(bf_method.contentEquals("Jackson/Pollock 3")){
        		// get calipers for JP 3
        		String strThigh = UP_data.getString("keyThigh","0.0");
        		// Only an exact "Female" gets tricep/suprailiac/thigh; any other value, including
        		// the default "0", gets chest/abdominal/thigh.
        		if(strSex.contentEquals("Female") ){
        			String strSup = UP_data.getString("keySup","0.0");
        			String strTri = UP_data.getString("keyTricep","0.0");
	        		
	        		str_calip1 = "Tricep: " + strTri + " mm" + '\n';
		        	str_calip1 += "Suprailiac: " + strSup + " mm" + '\n';
		        	str_calip1 += "Thigh: " + strThigh + " mm"; 
        		}
        		else{
        			String strChest = UP_data.getString("keyChest","0.0");
        			String strAbs = UP_data.getString("keyAbdominal","0.0");
	        		
        			str_calip1 = "Chest: " + strChest + " mm" + '\n';
		        	str_calip1 += "Abdominal: " + strAbs + " mm" + '\n';
		        	str_calip1 += "Thigh: " + strThigh + " mm"; 
        		}
        	}
        	else if (bf_method.contentEquals("Jackson/Pollock 4")){  // Jack/Pollock 4
        		String strAbs = UP_data.getString("keyAbdominal","0.0");
        		String strThigh = UP_data.getString("keyThigh","0.0");
        		String strTri = UP_data.getString("keyTricep","0.0");
        		String strSup = UP_data.getString("keySup","0.0");
	        		
	        		str_calip1 = "Abdominal: " + strAbs + " mm" + '\n';
		        	str_calip1 += "Thigh: " + strThigh + " mm" + '\n'; 
		        	str_calip1 += "Tricep: " + strTri + " mm" + '\n'; 
		        	str_calip1 += "Suprailiac: " + strSup + " mm";
        		}
        	
        	else if (bf_method.contentEquals("Jackson/Pollock 7")){  /// Jack/Pollock 7
        		String strSup = UP_data.getString("keySup","0.0");
        		String strSub = UP_data.getString("keySub","0.0");
        		String strTri = UP_data.getString("keyTricep","0.0");
        		String strThigh = UP_data.getString("keyThigh","0.0");
        		String strAbs = UP_data.getString("keyAbdominal","0.0");
        		String strChest = UP_data.getString("keyChest","0.0");
        		String strMid = UP_data.getString("keyMid","0.0");
        		
        		str_calip1 = "Chest: " + strChest + " mm" + '\n';
        		str_calip1 += "Abdominal: " + strAbs + " mm" + '\n';
        		str_calip1 += "Thigh: " + strThigh+ " mm" + '\n';
        		str_calip1 += "Tricep: " + strTri+ " mm" + '\n';
        		str_calip1 += "Subscapular: " + strSub + " mm" + '\n';
        		str_calip1 += "Suprailiac: " + strSup + " mm" + '\n';
        		str_calip1 += "Midaxillary: " + strMid + " mm";
        		}
        	
        	else if(bf_method.contentEquals("Parrillo")){  // Parrillo method
        		String strSup = UP_data.getString("keySup","0.0");
        		String strSub = UP_data.getString("keySub","0.0");
        		String strTri = UP_data.getString("keyTricep","0.0");
        		String strCalf = UP_data.getString("keycalf","0.0");
        		String strThigh = UP_data.getString("keyThigh","0.0");
        		String strAbs = UP_data.getString("keyAbdominal","0.0");
        		String strChest = UP_data.getString("keyChest","0.0");
        		String strBicep = UP_data.getString("keyBicep","0.0");
        		String strLB = UP_data.getString("keylowerback","0.0");
        		
        		str_calip1 = "Chest: " + strChest + " mm" + '\n';
        		str_calip1 += "Abdominal: " + strAbs + " mm" + '\n';
        		str_calip1 += "Thigh: " + strThigh + " mm" + '\n';
        		str_calip1 += "Bicep: " + strBicep + " mm" + '\n';
        		str_calip1 += "Tricep: " + strTri + " mm" + '\n';
        		str_calip1 += "Subscapular: " + strSub + " mm" + '\n';
        		str_calip1 += "Suprailiac: " + strSup + " mm" + '\n';
        		str_calip1 += "Lower Back: " + strLB + " mm" + '\n';
        		str_calip1 += "Calf: " + strCalf + " mm";	
        		}
        	
        	else if(bf_method.contentEquals("Durnin/Womersley")){  // get Durnin Womersley
        		String strSub = UP_data.getString("keySub","0.0");
        		String strSup = UP_data.getString("keySup","0.0");
        		String strBicep = UP_data.getString("keyBicep","0.0");
        		String strTri = UP_data.getString("keyTricep","0.0");
        		
        		str_calip1 = "Bicep: " + strBicep + " mm" + '\n';
        		str_calip1 += "Tricep: " + strTri + " mm" + '\n';
        		str_calip1 += "Subscapular: " + strSub + " mm" + '\n';
        		str_calip1 += "Suprailiac: " + strSup + " mm";	
        	}
        	
        	else if(bf_method.contentEquals("Navy Tape Method")){  // get Navy Method
        		// Only an exact "Male" gets the neck/abdomen set; any other value gets waist and
        		// hips. These lines carry no "mm" unit.
        		if(strSex.contentEquals("Male")){
	        		String strHeight = UP_data.getString("keyheight","0.0");
	        		String strNeck = UP_data.getString("keyneck","0.0");
	        		String strAbd = UP_data.getString("keyabdomen","0.0");
	        		
	        		str_calip1 = "Height: " + strHeight + '\n';
		        	str_calip1 += "Neck: " + strNeck + '\n'; 
		        	str_calip1 += "Abdomen: " + strAbd;	
        		}
        		else{
        			String strHeight = UP_data.getString("keyheight","0.0");
	        		String strNeck = UP_data.getString("keyneck","0.0");
	        		String strWaist = UP_data.getString("keywaist","0.0");
	        		String strHips = UP_data.getString("keyhips","0.0");
	        		
	        		str_calip1 = "Height: " + strHeight + '\n';
		        	str_calip1 += "Neck: " + strNeck + '\n'; 
		        	str_calip1 += "Waist: " + strWaist + '\n'; 
		        	str_calip1 += "Hips: " + strHips;
        		}
        	}
        	
        	else if(bf_method.contentEquals("Scale/Other Formula")){
        		// A scale reading or other formula has no skinfold sites to list.
        		str_calip1 = "None";
        	}
        	
        }
        
        
      	else if (strEmailH.contentEquals("true")){  // email history item
      		editor.putString("keyEmailHistoryBF", "false");
        	editor.commit();
          
        	double bf = value; 
          
        	str_bodyfat = String.format("%.2f%%", bf);
        	str_date = UP_data.getString("keyDateH","");
        	str_weight = UP_data.getString("keyWeightH","");
        	// Same parse as the current path; a blank keyWeightH throws here as well.
        	double dWeight = Double.valueOf(str_weight.trim());
        	
        	double dFatLBS = (bf/100.0)*dWeight;
        	str_fat = String.format("%.2f", dFatLBS);
        	
        	double dlbw = dWeight - dFatLBS;
        	str_lbw = String.format("%.2f", dlbw);
          
        	// Already formatted caliper text, used as stored.
        	str_calip1 = UP_data.getString("keyCalipH","");
          
        }
        
        else{  //must come from body fat history screen
  	       // Database path, taken when neither flag is "true": opens the table for profile
  	       // g.m_logical_idx and reads row g.m_idx_bf as stored strings with no reformatting,
  	       // closing it before the message is built.
  	       info = new BodyFatDB(this, g.m_logical_idx);
  	       info.open();
  	       str_bodyfat = info.getBF(g.m_idx_bf);
  	       str_date = info.getDate(g.m_idx_bf);
  	       str_weight = info.getWeight(g.m_idx_bf);
  	       str_fat = info.getFat(g.m_idx_bf);
  	       str_lbw = info.getLBW(g.m_idx_bf);
  	       str_method = info.getMethod(g.m_idx_bf);
  	       bf_method = str_method;  // the message names the record's own method
  	       str_calip1 = info.getCalip1(g.m_idx_bf);
  	       info.close();
        }
        
     // default text message
        strMessage = "Date: " + str_date + "\nBody Fat: " + str_bodyfat + "\nTotal Weight: " + str_weight +
	             "\nLean Body Weight: " + str_lbw + "\nBody Fat Weight: " + str_fat +  "\nMethod : " + bf_method + "\n" + str_calip1;
        
        textMessage.setText(strMessage);
        
        buttonSend.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		String to = textTo.getText().toString();
        		String subject = textSubject.getText().toString();
        		String message = textMessage.getText().toString();
        		
        		// Saves the recipient as typed before sending, so the next email screen, here or
        		// in EmailBMI, prefills it.
        		String strEmailAddr = textTo.getText().toString();   // store the email on file                   
				SharedPreferences.Editor editor = UP_data.edit();
				editor.putString("keyEmail", strEmailAddr);
				editor.commit();

        		Intent email = new Intent(Intent.ACTION_SEND);
        		email.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        		email.putExtra(Intent.EXTRA_SUBJECT, subject);
        		email.putExtra(Intent.EXTRA_TEXT, message);

        		//need this to prompts email client only
        		email.setType("message/rfc822");

        		// The chooser lists apps that accept message/rfc822, and the user picks one.
        		startActivity(Intent.createChooser(email, "Choose an Email client :"));

        	}
        }); 
    }
}
