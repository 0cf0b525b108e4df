/*
 * Tests three record kinds (body-fat results, weights and tape measurements) through save, history
 * list, opening a record, emailing it and deleting it, plus the input checks on weight and tape
 * fields. Screens are driven by chaining clicks with follow, and list rows are read from the
 * TextView children of the list's UITableView. Rows appear in save order, so row 0 is the oldest
 * record and deleting it moves the rest up.
 */
package com.software.linear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.sql.Date;

import org.junit.Test;

public class HistoryTest extends AppCase {

	/**
	 * java.sql.Date prints as year-month-day, the form that list rows and emails use for records
	 * saved today; the value is fixed once, when the class loads.
	 */
	static final String TODAY = new Date(System.currentTimeMillis()).toString();

	static UITableView table(Activity list) {
		return (UITableView) list.findViewById(R.id.tableView);
	}

	/**
	 * Each row is expected to be a direct TextView child of the table, at the same position as the
	 * record it shows.
	 */
	static String row(Activity list, int i) {
		return ((TextView) table(list).getChildAt(i)).getText().toString();
	}

	/** Clicks row i of a history list and opens the record. */
	static Activity open(Activity list, int i) {
		table(list).getChildAt(i).performClick();
		return follow(list);
	}

	static String message(Activity email) {
		return text(email, R.id.editTextMessage);
	}

	/**
	 * Returns whatever Save starts next, which the weight test expects to be the weight history
	 * list.
	 */
	static Activity saveWeight(String weight, String notes) {
		Activity a = menu("Weight Management");
		type(a, R.id.etWeight, weight);
		type(a, R.id.etNotes, notes);
		click(a, R.id.bSave);
		return follow(a);
	}

	@Test
	public void bodyFatResultsSaveListDeleteAndEmail() {
		user("Male", "Imperial");
		Activity results = menu("Scale/Other Formula");
		type(results, R.id.editOther, "20");
		click(results, R.id.bSaveProfile);
		results = follow(results);
		// With a weight of 180 and 20 percent body fat, the fat weight is 180 times 0.20, which is
		// 36.00, and the lean weight is 180 minus 36, which is 144.00.
		assertEquals("180", text(results, R.id.tvWeight));
		assertEquals("36.00", text(results, R.id.tvBodyFatWeight));
		assertEquals("144.00", text(results, R.id.tvLBW));

		click(results, R.id.bEmail);
		Activity email = follow(results);
		assertEquals(EmailBF.class, email.getClass());
		assertTrue(message(email).startsWith("Date: " + TODAY + "\nBody Fat: 20.00%\nTotal Weight: 180"));
		// The recipient is filled from the profile's email; the different address typed next must
		// be stored under keyEmail once the mail is sent.
		assertEquals("ann@mail.example", text(email, R.id.editTextTo));
		type(email, R.id.editTextTo, "coach@mail.example");
		assertEquals("Body Fat Results", EmailTest.send(email).getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("coach@mail.example", pref("keyEmail"));

		click(results, R.id.bSave);
		Activity list = follow(results);
		assertEquals(SQLView.class, list.getClass());
		assertEquals(TODAY + "   20.00%", row(list, 0));

		// Setting keyOther lets the formula screen start with 25 already in its field, so Save can
		// be pressed without typing.
		prefs("keyOther", "25");
		Activity other = menu("Scale/Other Formula");
		click(other, R.id.bSaveProfile);
		results = follow(other);
		click(results, R.id.bSave);
		list = follow(results);
		assertEquals(2, table(list).getChildCount());

		// Row 1 is the later 25 percent record, because rows are listed in save order.
		Activity record = open(list, 1);
		assertEquals("25.00%", text(record, R.id.tvBodyFat));
		assertEquals("Scale/Other Formula", text(record, R.id.tvMethod));
		click(record, R.id.bEmail);
		email = follow(record);
		// Lean weight here is 180 less 25 percent of 180, which is 135.00.
		assertTrue(message(email).contains("Body Fat: 25.00%\nTotal Weight: 180\nLean Body Weight: 135.00"));

		// Deleting row 0, the 20 percent record, must leave only the 25 percent one.
		record = open(menu("History Body Fat"), 0);
		click(record, R.id.bDelete);
		list = follow(record);
		assertEquals(1, table(list).getChildCount());
		assertEquals(TODAY + "   25.00%", row(list, 0));
	}

	@Test
	public void weightSaveListDeleteAndEmail() {
		user("Male", "Imperial");
		saveWeight("181", "start");
		saveWeight("182", "week two");
		Activity list = saveWeight("183", "week three");
		assertEquals(SQLViewWt.class, list.getClass());
		// The latest saved weight also becomes the profile weight.
		assertEquals("183", pref("keyWeight"));
		assertEquals(3, table(list).getChildCount());
		// Imperial profiles show weights with an lbs suffix.
		assertEquals(TODAY + "   182lbs", row(list, 1));

		Activity record = open(list, 1);
		assertEquals("182", text(record, R.id.tvWeight));
		assertEquals("week two", text(record, R.id.tvNotes));
		click(record, R.id.bEmail);
		Activity email = follow(record);
		assertEquals("Date: " + TODAY + "\nWeight: 182\nNotes: week two", message(email));
		assertEquals("Weight Management", EmailTest.send(email).getStringExtra(Intent.EXTRA_SUBJECT));

		record = open(menu("History Weight Management"), 0);
		click(record, R.id.bDelete);
		list = follow(record);
		assertEquals(2, table(list).getChildCount());
		// positions close up after a delete: the record that was second is now first
		assertEquals("182", text(open(list, 0), R.id.tvWeight));
	}

	@Test
	public void weightRefusesZero() {
		Activity a = menu("Weight Management");
		type(a, R.id.etWeight, "0");
		click(a, R.id.bSave);
		// A refused value starts no screen and shows only the toast.
		assertNull(next(a));
		assertEquals("Invalid entry - value must be larger than zero", toast());
	}

	/**
	 * Field order matters: saveTape types first, first + 1 and so on in this order. So
	 * saveTape(30) gives right bicep 30, left bicep 31, calves 38 and 39, neck 40 and hips 44, the
	 * values checked below.
	 */
	static final int[] TAPE = { R.id.etRBicep, R.id.etLBicep, R.id.etRForearm, R.id.etLForearm, R.id.etRThighUpper,
			R.id.etLThighUpper, R.id.etRThighMid, R.id.etLThighMid, R.id.etRCalf, R.id.etLCalf, R.id.etNeck,
			R.id.etChest, R.id.etShoulders, R.id.etWaist, R.id.etHips };

	static Activity saveTape(int first) {
		Activity a = menu("Tape Measurements");
		for (int i = 0; i < TAPE.length; i++) {
			type(a, TAPE[i], String.valueOf(first + i));
		}
		click(a, R.id.bSave);
		return follow(a);
	}

	@Test
	public void tapeMeasurementsSaveListDeleteAndEmail() {
		user("Male", "Metric");
		saveTape(10);
		Activity list = saveTape(30);
		assertEquals(SQLViewTM.class, list.getClass());
		// With a metric profile, the row shows the record's weight, 180, with a kgs suffix.
		assertEquals(TODAY + "   180kgs", row(list, 1));
		// The last hips value is kept in preferences under keyhips.
		assertEquals("44", pref("keyhips"));

		Activity record = open(list, 1);
		assertEquals("Right: 30   Left: 31", text(record, R.id.tvBicep));
		assertEquals("Right: 38   Left: 39", text(record, R.id.tvCalf));
		assertEquals("40", text(record, R.id.tvNeck));
		assertEquals("44", text(record, R.id.tvHips));
		click(record, R.id.bEmail);
		Activity email = follow(record);
		assertTrue(message(email).startsWith("Date: " + TODAY + "\nWeight: 180\nBicep R: 30\nBicep L: 31"));
		assertTrue(message(email).endsWith("Waist: 43\nHips: 44"));
		assertEquals("Tape Measurements", EmailTest.send(email).getStringExtra(Intent.EXTRA_SUBJECT));

		record = open(menu("History Tape"), 0);
		click(record, R.id.bDelete);
		list = follow(record);
		assertEquals(1, table(list).getChildCount());
		assertEquals("Right: 30   Left: 31", text(open(list, 0), R.id.tvBicep));
	}

	@Test
	public void tapeMeasurementsAcceptZeroButRefuseNegatives() {
		Activity a = menu("Tape Measurements");
		for (int field : TAPE) {
			type(a, field, "0");
		}
		// Only hips is negative, so the refusal comes from the sign alone; the all-zero form is
		// then accepted and leads to the tape history list.
		type(a, R.id.etHips, "-1");
		click(a, R.id.bSave);
		assertEquals("Invalid entry - value cannot be negative", toast());
		assertNull(next(a));
		type(a, R.id.etHips, "0");
		click(a, R.id.bSave);
		assertEquals(SQLViewTM.class.getName(), next(a).getComponent().getClassName());
	}
}
