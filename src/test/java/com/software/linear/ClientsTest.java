/*
 * Covers the profile list: profiles are saved through the launcher screen, and the list shows one
 * row per profile in saving order. A clicked row reopens that profile. Adding a second profile,
 * and buying, depend on keyUnlimited being "1".
 */
package com.software.linear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;

public class ClientsTest extends AppCase {

	static void save(Activity profile, String name, String weight, String age) {
		type(profile, R.id.etName, name);
		type(profile, R.id.etWeight, weight);
		type(profile, R.id.etAge, age);
		click(profile, R.id.bSaveProfile);
	}

	static String row(UITableView t, int i) {
		return ((TextView) t.getChildAt(i)).getText().toString();
	}

	@Test
	public void listsProfilesAndOpensTheClickedOne() {
		save(launch(), "Ann", "180", "30");
		// This sets the purchase flag directly instead of going through MyPurchase, which is what
		// lets Add open a second profile form.
		prefs("keyUnlimited", "1"); // bought
		Activity profiles = menu("Profiles");
		click(profiles, R.id.bAdd);
		save(follow(profiles), "Bob", "200", "40");

		profiles = menu("Profiles");
		UITableView table = (UITableView) profiles.findViewById(R.id.tableView);
		assertEquals(2, table.getChildCount());
		assertEquals("Ann", row(table, 0));
		assertEquals("Bob", row(table, 1));

		table.getChildAt(1).performClick();
		Activity profile = follow(profiles);
		assertEquals(BodyTrackerActivityStartingPoint.class, profile.getClass());
		assertEquals("Bob", text(profile, R.id.etName));
		assertEquals("200", text(profile, R.id.etWeight));
		assertEquals("40", text(profile, R.id.etAge));
		// Clicking the second row (index 1) leaves m_logical_idx at 2.
		assertEquals(2, app().m_logical_idx);
	}

	@Test
	public void buyAndAddFollowThePurchase() {
		save(launch(), "Ann", "180", "30");
		Activity profiles = menu("Profiles");
		click(profiles, R.id.bAdd);
		assertEquals("Upgrade for unlimited user profiles", toast());
		assertEquals(MyPurchase.class.getName(), next(profiles).getComponent().getClassName());

		profiles = menu("Profiles");
		click(profiles, R.id.bBuy);
		assertEquals(MyPurchase.class.getName(), next(profiles).getComponent().getClassName());

		// With keyUnlimited set to "1", Buy only shows a toast and starts nothing.
		prefs("keyUnlimited", "1");
		profiles = menu("Profiles");
		click(profiles, R.id.bBuy);
		assertEquals("You have already purchased unlimited user profiles", toast());
		assertNull(next(profiles));
	}

	@Test
	public void withoutProfilesItReturnsToTheProfileScreen() {
		// With no stored profile, the list screen sends the user straight back to the profile
		// screen.
		Clients c = start(Clients.class);
		assertEquals(BodyTrackerActivityStartingPoint.class.getName(), next(c).getComponent().getClassName());
	}
}
