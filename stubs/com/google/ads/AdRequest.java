package com.google.ads;

/**
 * Stand-in for the AdMob SDK's ad request, which no registry here serves: nothing is fetched, so
 * the test devices it is given change nothing.
 */
public class AdRequest {

	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public void addTestDevice(String device) {
	}
}
