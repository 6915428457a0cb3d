/*
 * Plugs Flurry into the mediation layer: startAdapter makes one interstitial adapter for this
 * network and registers it with FlurryAds as the ad listener, and the host reads that adapter back
 * through the getter.
 */
package com.sponsorpay.mediation;

import android.app.Activity;

import com.flurry.android.FlurryAds;
import com.sponsorpay.mediation.interstitial.FlurryMediationInterstitialAdapter;

/**
 * SponsorPay Mediation network adapter for Flurry.
 */
public class FlurryMediationAdapter extends SPMediationAdapter {

	private FlurryMediationInterstitialAdapter mInterstitialAdapter;

	@Override
	public String getName() {
		return "Flurry";
	}

	@Override
	public boolean startAdapter(Activity activity) {
		mInterstitialAdapter = new FlurryMediationInterstitialAdapter(this);
		FlurryAds.setAdListener(mInterstitialAdapter);
		return true;
	}

	/**
	 * Null until startAdapter has run.
	 */
	public FlurryMediationInterstitialAdapter getInterstitialMediationAdapter() {
		return mInterstitialAdapter;
	}

}
