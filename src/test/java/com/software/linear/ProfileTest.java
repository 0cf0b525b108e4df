package com.software.linear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	@Test
	public void firstRunSavesProfileAndOpensMenu() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.software.linear");
		Activity a = Robolectric.buildActivity(BodyTrackerActivityStartingPoint.class, launch).setup().get();
		((EditText) a.findViewById(R.id.etName)).setText("Ann");
		((EditText) a.findViewById(R.id.etWeight)).setText("180");
		((EditText) a.findViewById(R.id.etAge)).setText("30");
		a.findViewById(R.id.bSaveProfile).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals("com.software.linear.MENU", next.getAction());
		assertEquals(Menu.class.getName(), a.getPackageManager()
				.resolveActivity(next, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
	}
}
