/*
 * Tests the main menu: clicking each of its 22 entries must start the expected screen and store
 * the entry's label under keyBfMethod. One body-fat entry must lead elsewhere for women, and two
 * text screens must show their texts.
 */
package com.software.linear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

public class MenuTest extends AppCase {

	@Test
	public void eachLabelOpensItsScreenAndIsStored() {
		user("Male", "Imperial");
		// Listed in menu position order; Chest appears three times because three entries open it
		// for this male profile.
		Class<?>[] screens = { BodyTrackerActivityStartingPoint.class, MyPurchase.class, Clients.class,
				Formula.class, Chest.class, Abdominal.class, Chest.class, Chest.class, Bicep.class,
				Height.class, Other.class, TapeMeas.class, Weight.class, GraphBFSel.class, GraphWt.class,
				SQLView.class, SQLViewTM.class, SQLViewWt.class, BmiBmr.class, OneRepMax.class,
				About.class, References.class };
		Menu m = start(Menu.class);
		assertEquals(22, m.getListView().getCount());
		for (int i = 0; i < screens.length; i++) {
			m.getListView().performItemClick(null, i, 0);
			// The entry's label is the failure message, so a mismatch names the entry.
			assertEquals(m.menu_item[i], screens[i].getName(), next(m).getComponent().getClassName());
			assertEquals(m.menu_item[i], pref("keyBfMethod"));
		}
	}

	@Test
	public void jacksonPollock3StartsAtTricepForWomen() {
		user("Female", "Imperial");
		assertEquals(Tricep.class, menu("Jackson/Pollock 3").getClass());
	}

	@Test
	public void formulaAndReferencesShowTheirTexts() {
		assertTrue(screenText(menu("Which Formula")).contains("Jackson/Pollock 7"));
		assertTrue(screenText(menu("References")).contains("Durnin"));
	}

	static String screenText(Activity a) {
		ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
		// Assumes the screen's layout root is a group whose first child is the text view.
		return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
	}
}
