/*
 * Checks the BMI/BMR and one-rep-max calculators through the menu. Values are typed into the
 * calculator screen, and results are read from the screen it opens or from its own result field.
 * The imperial and metric cases show that the stored units and sex change the numbers.
 */
package com.software.linear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

public class CalculatorTest extends AppCase {

	/**
	 * Age is fixed at 30 and the light activity level chosen, so only weight, height and the
	 * stored profile vary.
	 */
	static Activity bmi(String weight, String height) {
		Activity a = menu("BMI/BMR");
		type(a, R.id.etWeight, weight);
		type(a, R.id.etHeight, height);
		type(a, R.id.etAge, "30");
		click(a, R.id.rLight);
		click(a, R.id.bCalculate);
		return follow(a);
	}

	@Test
	public void bmiBmrShowsResultsDescriptionAndEmail() {
		user("Male", "Imperial");
		Activity results = bmi("180", "70");
		assertEquals(BmiBmrResults.class, results.getClass());
		// 25.82 equals 703 × 180 / 70², and 2579.75 is 1876.18 × 1.375, the BMR scaled for light
		// activity.
		assertEquals("25.82", text(results, R.id.tvBmi));
		assertEquals("1876.18 kcal/day", text(results, R.id.tvBmr));
		assertEquals("2579.75 kcal/day", text(results, R.id.tvBmrAF));
		assertEquals("Light - Light exercise/sports 1-3 days per week", text(results, R.id.tvAF));

		click(results, R.id.bCaliperProcedures);
		assertEquals("BMI/BMR Description", Shadows.shadowOf(ShadowDialog.getLatestDialog()).getTitle());

		click(results, R.id.bEmail);
		Activity email = follow(results);
		assertTrue(text(email, R.id.editTextMessage).endsWith("\nWeight: 180\nBMI: 25.82\nBMR: 1876.18 kcal/day"
				+ "\nActivity Factor: Light - Light exercise/sports 1-3 days per week\nBMR Activity: 2579.75 kcal/day"));
		assertEquals("BMI/BMR Results", EmailTest.send(email).getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void bmiBmrFollowsSexAndUnits() {
		user("Female", "Imperial");
		assertEquals("1624.51 kcal/day", text(bmi("180", "70"), R.id.tvBmr));
		user("Male", "Metric");
		Activity results = bmi("80", "178");
		// The metric 25.25 equals 80 / 1.78².
		assertEquals("25.25", text(results, R.id.tvBmi));
		assertEquals("1854.54 kcal/day", text(results, R.id.tvBmr));
		// the chosen activity level is kept for the next visit
		assertTrue(((RadioButton) menu("BMI/BMR").findViewById(R.id.rLight)).isChecked());
	}

	static String oneRepMax(String weight, String reps) {
		Activity a = menu("One Rep Max");
		type(a, R.id.etExWeight, weight);
		type(a, R.id.etReps, reps);
		click(a, R.id.bCalculate);
		return text(a, R.id.tvOneRepMax);
	}

	@Test
	public void oneRepMax() {
		user("Male", "Imperial");
		assertEquals("225.02", oneRepMax("200", "5"));
		assertEquals("200", pref("keyExWeight"));
		// With zero repetitions the result field is left empty.
		assertEquals("", oneRepMax("200", "0"));
		user("Male", "Metric");
		// The metric expectation for 100 is exactly half the imperial one for 200.
		assertEquals("112.51", oneRepMax("100", "5"));
	}
}
