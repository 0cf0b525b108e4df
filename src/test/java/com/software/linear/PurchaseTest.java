/*
 * Tests the multi-user upgrade screen against AppStore, whose private static paid flag is set by
 * reflection to choose the store's answer. An unpaid purchase leaves keyUnlimited at -1, shows a
 * toast and starts no screen; a paid one sets keyUnlimited to 1 and opens the profiles list.
 */
package com.software.linear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.appstore.AppStore;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;

public class PurchaseTest extends AppCase {

	static void storeAnswersPaid(boolean paid) throws Exception {
		// The field is static, so set takes null as its target.
		Field f = AppStore.class.getDeclaredField("paid");
		f.setAccessible(true);
		f.set(null, paid);
	}

	/**
	 * The flag is static and outlives each test, so it is reset after every one.
	 */
	@After
	public void unpaid() throws Exception {
		storeAnswersPaid(false);
	}

	@Test
	public void unpaidPurchaseChangesNothing() {
		prefs("keyUnlimited", "-1");
		Activity buy = menu("Upgrade Multiple Users");
		click(buy, R.id.bBuy);
		assertEquals("The purchase was not completed", toast());
		assertEquals("-1", pref("keyUnlimited"));
		assertNull(next(buy));
	}

	@Test
	public void paidPurchaseUnlocksProfilesAndReturnsToThem() throws Exception {
		storeAnswersPaid(true);
		prefs("keyUnlimited", "-1");
		Activity buy = menu("Upgrade Multiple Users");
		click(buy, R.id.bBuy);
		assertEquals("1", pref("keyUnlimited"));
		assertEquals(Clients.class.getName(), next(buy).getComponent().getClassName());
	}
}
