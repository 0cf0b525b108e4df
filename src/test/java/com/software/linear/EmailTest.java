/*
 * Checks the About screen's two buttons. The web button opens a view intent for the site, and the
 * email button opens the compose screen, whose Send wraps the mail in a chooser.
 */
package com.software.linear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;

public class EmailTest extends AppCase {

	/** Presses Send and returns the message handed to the chooser. */
	static Intent send(Activity a) {
		click(a, R.id.buttonSend);
		Intent chooser = next(a);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The mail travels inside the chooser as EXTRA_INTENT, so it is unwrapped before its
		// action and extras are checked.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		return mail;
	}

	@Test
	public void aboutOpensTheWebSiteAndTheSupportEmail() {
		Activity about = menu("About");
		click(about, R.id.bURL);
		Intent web = next(about);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(Uri.parse("http://www.fitness-app.example"), web.getData());

		click(about, R.id.bEmail);
		Activity compose = follow(about);
		assertEquals(Email_Linear.class, compose.getClass());
		type(compose, R.id.editTextMessage, "Hello");
		Intent mail = send(compose);
		// The recipient comes from the compose screen's prefilled field, not from anything typed
		// here.
		assertArrayEquals(new String[] { "support@bodytracker.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
