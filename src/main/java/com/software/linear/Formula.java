/*
 * Shows a static formula screen; it only inflates the formula layout.
 */
package com.software.linear;

import android.app.Activity;
import android.os.Bundle;

public class Formula extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.formula);
	}
}
