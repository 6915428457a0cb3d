package com.sponsorpay.publisher;

import android.app.Activity;
import android.content.Intent;

import com.sponsorpay.SponsorPay;
import com.sponsorpay.mediation.utils.NetworkHelper;
import com.sponsorpay.publisher.currency.SPCurrencyServerListener;
import com.sponsorpay.publisher.mbe.SPBrandEngageRequestListener;

/** Stand-in for the Fyber/SponsorPay SDK (ad service): online, a request has an offer for its video screen. */
public class SponsorPayPublisher {
	public static boolean getIntentForMBEActivity(Activity activity, SPBrandEngageRequestListener listener,
			SPCurrencyServerListener currencyListener) {
		if (!SponsorPay.isStarted()) {
			return false;
		}
		// Answers at once from an online check; the SponsorPay SDK asks its server first.
		if (NetworkHelper.isDeviceOnline(activity)) {
			listener.onSPBrandEngageOffersAvailable(new Intent().setClassName(activity, "com.sponsorpay.publisher.mbe.SPBrandEngageActivity"));
		} else {
			listener.onSPBrandEngageOffersNotAvailable();
		}
		return true;
	}
}
