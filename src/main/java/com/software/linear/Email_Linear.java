/*
 * Shows a compose form with the recipient and subject already filled in. On Send, it hands the
 * three field values to the system chooser as a send intent, so the user picks a mail app.
 */
package com.software.linear;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Compose screen for writing to the app's support address, opened from About.
 */
public class Email_Linear extends Activity {
	Button buttonSend;
	EditText textTo;
	EditText textSubject;
	EditText textMessage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.email_linear);

		buttonSend = (Button) findViewById(R.id.buttonSend);

		textTo = (EditText) findViewById(R.id.editTextTo);
		textSubject = (EditText) findViewById(R.id.editTextSubject);
		textMessage = (EditText) findViewById(R.id.editTextMessage);

		// These are only defaults: the user can edit both fields, and the click handler reads
		// whatever they hold when Send is pressed.
		textTo.setText("support@bodytracker.example");
		textSubject.setText("Body Tracker");

		buttonSend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				String to = textTo.getText().toString();
				String subject = textSubject.getText().toString();
				String message = textMessage.getText().toString();

				Intent email = new Intent(Intent.ACTION_SEND);
				// The recipient extra must be a string array, so the single address is wrapped in
				// a one-element array.
				email.putExtra(Intent.EXTRA_EMAIL, new String[]{ to}); 
				email.putExtra(Intent.EXTRA_SUBJECT, subject);
				email.putExtra(Intent.EXTRA_TEXT, message);

				//need this to prompts email client only
				email.setType("message/rfc822");

				startActivity(Intent.createChooser(email, "Choose an Email client :"));
			}                 
		});   
	}
}
