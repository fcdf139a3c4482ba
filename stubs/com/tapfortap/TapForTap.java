package com.tapfortap;

import android.content.Context;
import android.location.Location;

/**
 * Stand-in for the TapForTap SDK's entry point, which no registry here serves: it keeps the
 * location it is handed for ad requests, and sends nothing.
 */
public final class TapForTap {

	static Location location;

	private TapForTap() {
	}

	public static void initialize(Context context, String apiKey) {
	}

	public static void setLocation(Location location) {
		TapForTap.location = location;
	}
}
