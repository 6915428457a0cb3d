package com.sponsorpay.mediation.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Stand-in for the SponsorPay mediation SDK's network check: asks ConnectivityManager. */
public class NetworkHelper {
	public static boolean isDeviceOnline(Context context) {
		NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
