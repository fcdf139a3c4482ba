package com.google.ads;

/**
 * Stand-in for the AdMob SDK's banner size, which no registry here serves: a width and height in
 * dp that the stand-in AdView takes in the layout.
 */
public class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
