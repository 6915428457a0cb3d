package com.chartboost.sdk;

import android.app.Activity;

import java.util.*;

/** Stand-in for the Chartboost SDK (ad service): caches ads by location once started, shows none. */
public class Chartboost {
	/** null until started. */
	private static Set<String> cache;

	/**
	 * Ignores both credentials, unlike the Chartboost SDK, which starts its session with them.
	 */
	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		cache = new HashSet<>();
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void cacheInterstitial(String location) {
		cacheAd("interstitial:" + location);
	}

	public static void cacheRewardedVideo(String location) {
		cacheAd("video:" + location);
	}

	private static void cacheAd(String ad) {
		if (cache != null) {
			cache.add(ad);
		}
	}

	public static boolean hasInterstitial(String location) {
		return cache != null && cache.contains("interstitial:" + location);
	}

	public static boolean hasRewardedVideo(String location) {
		return cache != null && cache.contains("video:" + location);
	}
}
