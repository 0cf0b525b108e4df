/*
 * Runs every body fat method end to end as a user would: a profile is stored, the method is picked
 * from the menu and each site screen gets a value and Next. The test then checks both the order of
 * screens and the percent shown. A second group skips the menu: it seeds the stored sites, opens
 * only a method's last screen and reads keyBodyFat directly, so sex, age and units can be varied
 * quickly. A last test walks every measuring screen through its picture, its refusal of empty and
 * zero input, and its help and video buttons.
 */
package com.software.linear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

public class BodyFatTest extends AppCase {

	/**
	 * Fails unless the given screen is the results screen, then returns its percent text, e.g.
	 * "14.35%".
	 */
	static String bf(Activity results) {
		assertEquals(BodyFatResults.class, results.getClass());
		return text(results, R.id.tvBodyFat);
	}

	@Test
	public void jacksonPollock7() {
		user("Male", "Imperial");
		Activity a = menu("Jackson/Pollock 7");
		a = step(a, R.id.etChest, "10", Abdominal.class);
		a = step(a, R.id.etAbdominal, "20", Thigh.class);
		a = step(a, R.id.etThigh, "15", Tricep.class);
		a = step(a, R.id.etTricep, "12", Subscapular.class);
		a = step(a, R.id.etSub, "14", Suprailiac.class);
		a = step(a, R.id.etSup, "16", Midaxillary.class);
		// 10+20+15+12+14+16+11 = 98 at age 30 gives density ≈ 1.066 and 14.35 percent.
		assertEquals("14.35%", bf(step(a, R.id.etMid, "11", BodyFatResults.class)));
	}

	@Test
	public void jacksonPollock4() {
		user("Male", "Imperial");
		Activity a = menu("Jackson/Pollock 4");
		a = step(a, R.id.etAbdominal, "20", Thigh.class);
		a = step(a, R.id.etThigh, "15", Tricep.class);
		a = step(a, R.id.etTricep, "12", Suprailiac.class);
		assertEquals("15.46%", bf(step(a, R.id.etSup, "16", BodyFatResults.class)));
	}

	@Test
	public void jacksonPollock3ForMen() {
		user("Male", "Imperial");
		Activity a = menu("Jackson/Pollock 3");
		a = step(a, R.id.etChest, "10", Abdominal.class);
		a = step(a, R.id.etAbdominal, "20", Thigh.class);
		assertEquals("13.61%", bf(step(a, R.id.etThigh, "15", BodyFatResults.class)));
	}

	@Test
	public void jacksonPollock3ForWomen() {
		user("Female", "Imperial");
		// For women the same menu item walks triceps, suprailiac and thigh instead of the men's
		// chest, abdominal and thigh.
		Activity a = menu("Jackson/Pollock 3");
		a = step(a, R.id.etTricep, "12", Suprailiac.class);
		a = step(a, R.id.etSup, "16", Thigh.class);
		assertEquals("18.36%", bf(step(a, R.id.etThigh, "15", BodyFatResults.class)));
	}

	@Test
	public void parrillo() {
		user("Male", "Imperial");
		Activity a = menu("Parrillo");
		a = step(a, R.id.etChest, "10", Abdominal.class);
		a = step(a, R.id.etAbdominal, "20", Thigh.class);
		a = step(a, R.id.etThigh, "15", Tricep.class);
		a = step(a, R.id.etTricep, "12", Subscapular.class);
		a = step(a, R.id.etSub, "14", Suprailiac.class);
		a = step(a, R.id.etSup, "16", Bicep.class);
		a = step(a, R.id.etBicep, "8", Lowerback.class);
		a = step(a, R.id.etLowerback, "13", Calf.class);
		assertEquals("17.55%", bf(step(a, R.id.etCalf, "9", BodyFatResults.class)));
	}

	@Test
	public void durninWomersley() {
		user("Male", "Imperial");
		Activity a = menu("Durnin/Womersley");
		a = step(a, R.id.etBicep, "8", Tricep.class);
		a = step(a, R.id.etTricep, "12", Subscapular.class);
		a = step(a, R.id.etSub, "14", Suprailiac.class);
		assertEquals("21.53%", bf(step(a, R.id.etSup, "16", BodyFatResults.class)));
	}

	@Test
	public void navyTapeForMen() {
		user("Male", "Imperial");
		Activity a = menu("Navy Tape Method");
		a = step(a, R.id.etHeight, "70", Neck.class);
		a = step(a, R.id.etNeck, "15", Abdomen.class);
		assertEquals("17.51%", bf(step(a, R.id.etAbdomen, "34", BodyFatResults.class)));
	}

	@Test
	public void navyTapeForWomen() {
		user("Female", "Imperial");
		Activity a = menu("Navy Tape Method");
		a = step(a, R.id.etHeight, "65", Neck.class);
		a = step(a, R.id.etNeck, "13", Waist.class);
		a = step(a, R.id.etWaist, "30", Hips.class);
		assertEquals("28.56%", bf(step(a, R.id.etHips, "38", BodyFatResults.class)));
	}

	@Test
	public void scaleOrOtherFormula() {
		user("Male", "Imperial");
		Activity a = menu("Scale/Other Formula");
		// This method has no measuring steps: the typed 22.5 is saved with bSaveProfile and shown
		// with two decimals.
		type(a, R.id.editOther, "22.5");
		click(a, R.id.bSaveProfile);
		assertEquals("22.50%", bf(follow(a)));
	}

	/** The sites stored so far, as the earlier site screens leave them. */
	static void sites(String sex, String age) {
		// user() runs first so sex and units are set; then the age replaces user()'s 30 and eight
		// site values are stored.
		user(sex, "Imperial");
		prefs("keyAge", age, "keyChest", "10", "keyAbdominal", "20", "keyThigh", "15", "keyTricep", "12",
				"keySub", "14", "keySup", "16", "keyBicep", "8", "keylowerback", "13");
	}

	static String last(Class<? extends Activity> site, int field, String value, String method) {
		// The method key is stored before the screen starts. The result comes from keyBodyFat
		// rather than a results screen, and String.format rounds it to two decimals, e.g. 14.3504
		// becomes "14.35".
		prefs("keyBfMethod", method);
		Activity a = start(site);
		type(a, field, value);
		click(a, R.id.bNext);
		return String.format("%.2f", Double.valueOf(pref("keyBodyFat")));
	}

	@Test
	public void formulasFollowSexAgeAndUnits() {
		sites("Female", "30");
		assertEquals("20.31", last(Midaxillary.class, R.id.etMid, "11", "Jackson/Pollock 7"));
		assertEquals("19.28", last(Suprailiac.class, R.id.etSup, "16", "Jackson/Pollock 4"));

		// Each age is checked for both sexes with the same seeded sites, so only age and sex
		// differ between the expected values.
		String[] ages = { "17", "25", "35", "45", "55" };
		String[] men = { "19.21", "18.87", "21.53", "24.56", "26.35" };
		String[] women = { "26.09", "26.84", "28.30", "30.90", "33.25" };
		for (int i = 0; i < ages.length; i++) {
			sites("Male", ages[i]);
			assertEquals(men[i], last(Suprailiac.class, R.id.etSup, "16", "Durnin/Womersley"));
			sites("Female", ages[i]);
			assertEquals(women[i], last(Suprailiac.class, R.id.etSup, "16", "Durnin/Womersley"));
		}

		sites("Male", "30");
		prefs("keyUnit", "Metric", "keyWeight", "80");
		assertEquals("17.91", last(Calf.class, R.id.etCalf, "9", "Parrillo"));
		// The metric runs reuse the imperial tests' inputs converted at 2.54 cm an inch (70 →
		// 177.8, 15 → 38.1, 34 → 86.36). The tape results must therefore equal the imperial 17.51
		// and 28.56.
		prefs("keyheight", "177.8", "keyneck", "38.1");
		assertEquals("17.51", last(Abdomen.class, R.id.etAbdomen, "86.36", "Navy Tape Method"));
		prefs("keySex", "Female", "keyheight", "165.1", "keyneck", "33.02", "keywaist", "76.2");
		assertEquals("28.56", last(Hips.class, R.id.etHips, "96.52", "Navy Tape Method"));
	}

	@Test
	public void siteScreensShowPictureRefuseEmptyOrZeroAndHelp() {
		user("Female", "Imperial");
		// Each row holds the screen class, its input field id and its picture id; 0 marks Height,
		// which has no picture to check.
		Object[][] screens = { { Chest.class, R.id.etChest, R.id.iv_c_chest }, { Abdominal.class, R.id.etAbdominal, R.id.iv_c_abs },
				{ Thigh.class, R.id.etThigh, R.id.iv_c_thigh }, { Tricep.class, R.id.etTricep, R.id.iv_c_tricep },
				{ Subscapular.class, R.id.etSub, R.id.iv_c_sub }, { Suprailiac.class, R.id.etSup, R.id.iv_c_sup },
				{ Midaxillary.class, R.id.etMid, R.id.iv_c_mid }, { Bicep.class, R.id.etBicep, R.id.iv_c_bicep },
				{ Lowerback.class, R.id.etLowerback, R.id.iv_c_lowerback }, { Calf.class, R.id.etCalf, R.id.iv_c_calf },
				{ Height.class, R.id.etHeight, 0 }, { Neck.class, R.id.etNeck, R.id.iv_c_neck },
				{ Abdomen.class, R.id.etAbdomen, R.id.iv_c_abdomen }, { Waist.class, R.id.etWaist, R.id.iv_c_waist },
				{ Hips.class, R.id.etHips, R.id.iv_c_hips } };
		for (Object[] s : screens) {
			Activity a = start(((Class<?>) s[0]).asSubclass(Activity.class));
			int field = (Integer) s[1];
			if ((Integer) s[2] != 0) {
				assertNotNull(s[0].toString(), ((ImageView) a.findViewById((Integer) s[2])).getDrawable());
			}
			// Empty is tried before "0" because each assertion reads only the latest toast.
			type(a, field, "");
			click(a, R.id.bNext);
			assertEquals("Invalid entry - value cannot be empty", toast());
			type(a, field, "0");
			click(a, R.id.bNext);
			assertEquals("Invalid entry - value must be larger than zero", toast());
			// After both refused values, nothing may have been started.
			assertNull(s[0].toString(), next(a));
			// Help and video buttons are checked only where the layout has them.
			if (a.findViewById(R.id.bCaliperProcedures) != null) {
				click(a, R.id.bCaliperProcedures);
				assertTrue(Shadows.shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString().contains("Procedures"));
			}
			if (a.findViewById(R.id.bVideo) != null) {
				click(a, R.id.bVideo);
				assertEquals(MyVideo.class.getName(), next(a).getComponent().getClassName());
			}
		}
		// with no formula chosen yet, a valid suprailiac value has no next screen to open
		Activity a = start(Suprailiac.class);
		type(a, R.id.etSup, "16");
		click(a, R.id.bNext);
		assertNull(next(a));
	}
}
