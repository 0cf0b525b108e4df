package com.software.linear;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.appstore.AppStore;

/**
 * Sells unlimited user profiles through the app store. Only a paid purchase stores keyUnlimited
 * "1", the value Clients checks before it lets a profile be added.
 */
public class MyPurchase extends Activity implements View.OnClickListener {
	public static String filename_UP = "UserProfileData";
	SharedPreferences UP_data;
	Button buy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mypurchase);

		buy = (Button) findViewById(R.id.bBuy);
		buy.setOnClickListener(this);

		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bBuy:
			if (AppStore.purchase("unlimited_profiles")) {
				SharedPreferences.Editor editor = UP_data.edit();
				editor.putString("keyUnlimited", "1");
				editor.commit();

				Intent i = new Intent(this, Clients.class);
				startActivity(i);
				finish();
			} else {
				Toast.makeText(this, "The purchase was not completed", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}
}
