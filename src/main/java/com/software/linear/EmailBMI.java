/*
 * Builds an editable email of the BMI/BMR results held in the user-profile shared preferences and
 * sends it through an email app chooser. onCreate only reads preferences and adds today's date,
 * with no flags or database access. The send button saves the recipient to keyEmail, the key
 * EmailBF also reads and writes.
 */
package com.software.linear;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.sql.Date;

public class EmailBMI extends Activity {
		
	Button buttonSend;
	EditText textTo;
	EditText textSubject;
	EditText textMessage;
    String strEmail = null, str_date = null,      
    		strMessage = null, str_weight = null, strSubject = null,
    		strBmi = null, strBmr = null, strBmrAF = null;
    
    Globals g;  // for retreiving global variables
    SharedPreferences UP_data;
    public static String filename_UP = "UserProfileData";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.email_tm);
        
        buttonSend = (Button) findViewById(R.id.buttonSend);
        textTo = (EditText) findViewById(R.id.editTextTo);
        textSubject = (EditText) findViewById(R.id.editTextSubject);
        textMessage = (EditText) findViewById(R.id.editTextMessage);
        
        UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
        // Prefills the last saved recipient, or a placeholder if none was saved.
        strEmail = UP_data.getString("keyEmail", "userid@domain.com");
        textTo.setText(strEmail);
       
        strSubject= "BMI/BMR Results";
        textSubject.setText(strSubject);
        
        // Values are printed as stored, or "0" when a key is absent; these locals hide the
        // same-named fields, which stay null.
        String strAF = UP_data.getString("keyAF","0");
        String strBmi = UP_data.getString("keyBMI","0");
        String strBmr = UP_data.getString("keyBMR","0");
        String strBmrAF = UP_data.getString("keyBMR_AF","0");
        
        long msTime = System.currentTimeMillis();
        Date date = new Date(msTime);
        // The date is the day the email is built, printed as yyyy-mm-dd, not when the BMI was
        // computed.
        str_date = date.toString();
        
        String str_weight = UP_data.getString("keyWeight","0");
        strMessage = "Date: " + str_date + "\nWeight: " + str_weight + "\nBMI: " + strBmi + 
        		"\nBMR: " + strBmr + "\nActivity Factor: " + strAF + "\nBMR Activity: " + strBmrAF;  
        textMessage.setText(strMessage);
        
        buttonSend.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		String to = textTo.getText().toString();
        		String subject = textSubject.getText().toString();
        		String message = textMessage.getText().toString();
        		
        		// Stores the address before sending, so both email screens prefill it next time.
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

        		// Opens a chooser limited to apps that take message/rfc822.
        		startActivity(Intent.createChooser(email, "Choose an Email client :"));

        	}
        }); 
    }
}
