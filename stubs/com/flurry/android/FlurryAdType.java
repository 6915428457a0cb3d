package com.flurry.android;

/** Stand-in for the Flurry ads SDK (ad service). */
public enum FlurryAdType {
	WEB_TAKEOVER
}
