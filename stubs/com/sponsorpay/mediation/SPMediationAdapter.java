package com.sponsorpay.mediation;

import android.app.Activity;

/** Stand-in for the SponsorPay mediation SDK (ad service). */
public abstract class SPMediationAdapter {
	public abstract String getName();

	public abstract boolean startAdapter(Activity activity);
}
