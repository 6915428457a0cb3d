package com.flurry.android;

/** Stand-in for the Flurry ads SDK (ad service). */
public enum FlurryAdSize {
	BANNER_TOP, BANNER_BOTTOM, FULLSCREEN
}
