/*
 * Checks that MainActivity hands its first network location fix to TapForTap and then stops
 * listening. It also checks that an activity destroyed before any fix leaves no location listener
 * registered. TapForTap.location is a static field, so its value is shared by everything running
 * in the same class loader.
 */
package com.tapfortap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import sh.douglas.android.free.fiscaldacerveja.AppDriver;
import sh.douglas.android.free.fiscaldacerveja.MainActivity;

/**
 * In this package to read what the TapForTap stand-in was handed.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationForAdsTest {

	@Test
	public void firstNetworkFixReachesAdsAndListenerUnregisters() {
		ActivityController<MainActivity> closed = AppDriver.start();
		LocationManager closedManager = (LocationManager) closed.get().getSystemService(Context.LOCATION_SERVICE);
		// Runs the whole lifecycle down to destroy without ever simulating a fix.
		closed.pause().stop().destroy();
		// Destroyed before any fix arrived: its listener is gone too.
		assertTrue(shadowOf(closedManager).getLocationUpdateListeners().isEmpty());

		MainActivity activity = AppDriver.start().get();
		LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(-23.5);
		fix.setLongitude(-46.6);

		// Robolectric delivers the fix to the registered listeners, and idle runs any work posted
		// to the main looper.
		shadowOf(locationManager).simulateLocation(fix);
		AppDriver.idle();

		// A delta of 0 requires exact equality with the coordinates set above.
		assertEquals(-23.5, TapForTap.location.getLatitude(), 0);
		assertEquals(-46.6, TapForTap.location.getLongitude(), 0);
		// An empty list after a single fix shows that the listener was removed once it got one.
		assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
	}
}
