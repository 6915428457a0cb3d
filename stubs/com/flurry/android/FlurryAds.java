package com.flurry.android;

import android.content.Context;
import android.view.ViewGroup;

import com.sponsorpay.mediation.utils.NetworkHelper;

import java.util.*;

/** Stand-in for the Flurry ads SDK (ad service): fetches an ad when online; displaying only tells the listener. */
public class FlurryAds {
	private static FlurryAdListener listener;
	private static final Set<String> readySpaces = new HashSet<>();

	public static void setAdListener(FlurryAdListener adListener) {
		listener = adListener;
	}

	public static boolean isAdReady(String adSpace) {
		return readySpaces.contains(adSpace);
	}

	public static void fetchAd(Context context, String adSpace, ViewGroup layout, FlurryAdSize size) {
		if (NetworkHelper.isDeviceOnline(context)) {
			readySpaces.add(adSpace);
			listener.spaceDidReceiveAd(adSpace);
		} else {
			listener.spaceDidFailToReceiveAd(adSpace);
		}
	}

	/**
	 * Only asks the listener and reports it opened, unlike Flurry, which shows the ad.
	 */
	public static void displayAd(Context context, String adSpace, ViewGroup layout) {
		if (listener.shouldDisplayAd(adSpace, FlurryAdType.WEB_TAKEOVER)) {
			readySpaces.remove(adSpace);
			listener.onAdOpened(adSpace);
		}
	}
}
