package com.software.linear;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class About extends Activity implements OnClickListener {
	
	Button linear_email;
	Button linear_web;

    @Override
    
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.about);
    	linear_web = (Button)findViewById(R.id.bURL);				// Create pointer to web button
		linear_email = (Button)findViewById(R.id.bEmail);			// Create pointer to e-mail button
		
		linear_web.setOnClickListener(this);						// Listen for button clicks
		linear_email.setOnClickListener(this);						// Listen for button clicks
    }

	@Override
	public void onClick(View v) {
		Intent i3;
		
		switch(v.getId()) {
		case R.id.bURL:																				// Open the web site
			// The page opens in whichever installed app handles a view request for a web address.
			Intent browse = new Intent(Intent.ACTION_VIEW , Uri.parse("http://www.fitness-app.example") );
			startActivity( browse );
			break;
		case R.id.bEmail:																// Open the e-mail screen
			// The e-mail button opens the app's own compose screen rather than an outside mail
			// app.
			i3 = new Intent(this, Email_Linear.class);
			startActivity(i3);
			break;
		}
	}
}
