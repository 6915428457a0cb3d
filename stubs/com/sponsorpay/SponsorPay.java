package com.sponsorpay;

import android.app.Activity;

/** Stand-in for the Fyber/SponsorPay SDK (ad service): start keeps the app id. */
public class SponsorPay {
	private static String startedAppId;

	public static void start(String appId, String userId, String securityToken, Activity activity) {
		startedAppId = appId;
	}

	public static boolean isStarted() {
		return startedAppId != null;
	}
}
