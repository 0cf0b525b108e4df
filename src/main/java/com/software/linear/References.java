/*
 * Shows the static references layout, with no input or logic.
 */
package com.software.linear;

import android.app.Activity;
import android.os.Bundle;

public class References extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.references);
		
		
	}
	
}
