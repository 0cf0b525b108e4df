/*
 * Stand-in for the app store's billing service, which is not rebuilt here. It knows no buyer and
 * answers every purchase unpaid.
 */
package com.appstore;

public final class AppStore {

	private static boolean paid = false;

	private AppStore() {
	}

	/** Asks the store to sell productId to this user; true once it is paid for. */
	public static boolean purchase(String productId) {
		return paid;
	}
}
