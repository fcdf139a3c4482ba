package com.google.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the AdMob SDK's ad request, which no registry here serves: it only keeps the test
 * devices it is given, since nothing is fetched.
 */
public class AdRequest {

	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	private final Set<String> testDevices = new HashSet<>();

	public void addTestDevice(String device) {
		testDevices.add(device);
	}
}
