/*
 * Tests the profile screen that the app starts on. A first save stores the profile in UsersDB and
 * preferences, records the first weight in WeightDB and opens the menu by its MENU action. Later
 * launches must show and edit the saved profile, the Menu button must save as Save does, and
 * Delete must clear the profile and open the profiles list by its CLIENTS action.
 */
package com.software.linear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.RadioButton;

import org.junit.Test;

public class ProfileTest extends AppCase {

	/**
	 * Launches the profile screen and types the three fields under test plus a fixed email,
	 * without saving.
	 */
	static BodyTrackerActivityStartingPoint fill(String name, String weight, String age) {
		BodyTrackerActivityStartingPoint a = launch();
		type(a, R.id.etName, name);
		type(a, R.id.etWeight, weight);
		type(a, R.id.etAge, age);
		type(a, R.id.etEmail, "ann@mail.example");
		return a;
	}

	@Test
	public void firstRunSavesProfileAndOpensMenu() {
		BodyTrackerActivityStartingPoint a = fill("Ann", "180", "30");
		// Before any profile is saved, the Menu button is disabled.
		assertFalse(a.findViewById(R.id.bMenu).isEnabled());
		click(a, R.id.bSaveProfile);

		Intent next = next(a);
		// The next screen is asked for by action, so resolving it through the package manager
		// checks that the manifest maps that action to Menu.
		assertEquals("com.software.linear.MENU", next.getAction());
		assertEquals(Menu.class.getName(), a.getPackageManager()
				.resolveActivity(next, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
		assertEquals("180", pref("keyWeight"));
		// No radio buttons were clicked, so these are the defaults.
		assertEquals("Male", pref("keySex"));
		assertEquals("Imperial", pref("keyUnit"));
		UsersDB users = new UsersDB(a).open();
		assertEquals("Ann", users.getName(0));
		users.close();
		WeightDB weights = new WeightDB(a, app().m_logical_idx).open();
		// The profile's weight also becomes the first weight record.
		assertEquals("180", weights.getWeight(0));
		weights.close();
	}

	@Test
	public void emptyOrZeroFieldsAreRefused() {
		// Each form has exactly one bad field: an empty name, a zero weight or an empty age.
		for (String[] form : new String[][] { { "", "180", "30" }, { "Ann", "0", "30" }, { "Ann", "180", "" } }) {
			BodyTrackerActivityStartingPoint a = fill(form[0], form[1], form[2]);
			click(a, R.id.bSaveProfile);
			assertNull(next(a));
			assertTrue(toast().startsWith("Invalid entry"));
		}
		// None of the refused forms stored anything.
		assertNull(pref("keyWeight"));
	}

	@Test
	public void laterRunEditsTheSavedProfile() {
		BodyTrackerActivityStartingPoint a = fill("Ann", "180", "30");
		click(a, R.id.rFemale);
		click(a, R.id.rMetric);
		click(a, R.id.bSaveProfile);
		app().m_logical_idx = 0; // as after a restart

		a = launch();
		assertEquals("Ann", text(a, R.id.etName));
		assertEquals("180", text(a, R.id.etWeight));
		assertTrue(((RadioButton) a.findViewById(R.id.rFemale)).isChecked());
		assertTrue(((RadioButton) a.findViewById(R.id.rMetric)).isChecked());
		// Launching with a saved profile moves the index from 0 to 1.
		assertEquals(1, app().m_logical_idx);

		type(a, R.id.etName, "Anna");
		type(a, R.id.etWeight, "80");
		click(a, R.id.bSaveProfile);
		assertEquals("com.software.linear.MENU", next(a).getAction());
		UsersDB users = new UsersDB(a).open();
		assertEquals("Anna", users.getName(0));
		assertEquals("Female", users.get_Sex(0));
		// Saving an existing profile rewrites row 0 rather than adding row 1.
		assertNull(users.getName(1));
		users.close();
		assertEquals("80", pref("keyWeight"));
	}

	@Test
	public void menuButtonSavesAndOpensMenu() {
		fill("Ann", "180", "30").findViewById(R.id.bSaveProfile).performClick();
		BodyTrackerActivityStartingPoint a = launch();
		type(a, R.id.etAge, "31");
		click(a, R.id.bMenu);
		assertEquals("com.software.linear.MENU", next(a).getAction());
		// The Menu button saves the edited age before opening the menu.
		assertEquals("31", pref("keyAge"));

		// a cleared weight is refused as by Save, so the next start still reads the profile
		a = launch();
		type(a, R.id.etWeight, "");
		click(a, R.id.bMenu);
		assertNull(next(a));
		assertEquals("180", pref("keyWeight"));
		assertEquals("Ann", text(launch(), R.id.etName));
	}

	@Test
	public void deleteRemovesProfileAndOpensProfiles() {
		fill("Ann", "180", "30").findViewById(R.id.bSaveProfile).performClick();
		BodyTrackerActivityStartingPoint a = launch();
		click(a, R.id.bDelete);
		Intent next = next(a);
		assertEquals("com.software.linear.CLIENTS", next.getAction());
		assertEquals(Clients.class.getName(), a.getPackageManager()
				.resolveActivity(next, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
		UsersDB users = new UsersDB(a).open();
		// With its only profile deleted, the users table gives an empty string.
		assertEquals("", users.getData());
		users.close();
	}

	@Test
	public void afterTheLastProfileIsDeletedTheNextStartAsksForANewOne() {
		fill("Zed", "190", "50").findViewById(R.id.bSaveProfile).performClick();
		click(launch(), R.id.bDelete);
		app().m_logical_idx = 0; // as after a restart

		BodyTrackerActivityStartingPoint a = launch();
		assertEquals("", text(a, R.id.etName));
		// Without a profile, both Menu and Delete are disabled, as on a first run.
		assertFalse(a.findViewById(R.id.bMenu).isEnabled());
		assertFalse(a.findViewById(R.id.bDelete).isEnabled());
		ClientsTest.save(a, "Zed", "190", "50");
		assertEquals("com.software.linear.MENU", next(a).getAction());

		UITableView profiles = (UITableView) menu("Profiles").findViewById(R.id.tableView);
		// Only the new profile remains, and its history holds just its own starting weight of 190.
		assertEquals(1, profiles.getChildCount());
		assertEquals("Zed", ClientsTest.row(profiles, 0));
		Activity weights = menu("History Weight Management");
		assertEquals(1, HistoryTest.table(weights).getChildCount());
		assertEquals(HistoryTest.TODAY + "   190lbs", HistoryTest.row(weights, 0));
	}
}
