package com.software.linear;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Drives the app's screens as a user does: typing, clicking and following what they start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

	static Globals app() {
		return (Globals) RuntimeEnvironment.getApplication();
	}

	static SharedPreferences prefs() {
		return app().getSharedPreferences("UserProfileData", Context.MODE_PRIVATE);
	}

	static String pref(String key) {
		return prefs().getString(key, null);
	}

	/** Stores key/value pairs as the app's screens leave them. */
	static void prefs(String... pairs) {
		SharedPreferences.Editor e = prefs().edit();
		for (int i = 0; i < pairs.length; i += 2) {
			e.putString(pairs[i], pairs[i + 1]);
		}
		e.commit();
	}

	/** A saved profile as the profile screen leaves it in the preferences. */
	static void user(String sex, String units) {
		prefs("keyWeight", "180", "keyAge", "30", "keySex", sex, "keyUnit", units, "keyEmail", "ann@mail.example");
	}

	static <T extends Activity> T start(Class<T> c) {
		return start(c, new Intent(app(), c));
	}

	/** Starts a screen; what it starts is then all that next() sees. */
	static <T extends Activity> T start(Class<T> c, Intent i) {
		shadowOf(app()).clearNextStartedActivities();
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** Starts the app from its launcher entry. */
	static BodyTrackerActivityStartingPoint launch() {
		Intent i = app().getPackageManager().getLaunchIntentForPackage("com.software.linear");
		return start(BodyTrackerActivityStartingPoint.class, i);
	}

	/** Picks a menu label; returns the screen it opens. */
	static Activity menu(String label) {
		Menu m = start(Menu.class);
		m.getListView().performItemClick(null, Arrays.asList(m.menu_item).indexOf(label), 0);
		return follow(m);
	}

	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/** Starts the screen that a last started, as Android would. */
	static Activity follow(Activity a) {
		Intent i = next(a);
		try {
			return start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Types a value, presses Next and checks which screen opens. */
	static Activity step(Activity a, int field, String value, Class<?> expected) {
		type(a, field, value);
		click(a, R.id.bNext);
		Activity n = follow(a);
		assertEquals(expected, n.getClass());
		return n;
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
