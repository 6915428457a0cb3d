package com.sponsorpay.utils;

import android.util.Log;

/** Stand-in for the SponsorPay SDK's logger: writes to android.util.Log. */
public class SponsorPayLogger {
	public static void i(String tag, String message) {
		Log.i(tag, message);
	}

	public static void w(String tag, String message) {
		Log.w(tag, message);
	}
}
