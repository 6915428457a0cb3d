package com.sponsorpay.publisher.interstitial.mediation;

import android.app.Activity;
import android.content.Context;

import com.sponsorpay.mediation.SPMediationAdapter;
import com.sponsorpay.utils.SponsorPayLogger;

import java.util.*;

/** Stand-in for the SponsorPay mediation SDK (ad service): logs the events and keeps them for the host. */
public abstract class SPInterstitialMediationAdapter<V extends SPMediationAdapter> {
	public final List<String> events = new ArrayList<>();
	private final V mAdapter;
	private boolean mAdAvailable;

	public SPInterstitialMediationAdapter(V adapter) {
		mAdapter = adapter;
	}

	public String getName() {
		return mAdapter.getName();
	}

	public boolean isAdAvailable(Context context) {
		mAdAvailable = false;
		checkForAds(context);
		return mAdAvailable;
	}

	public boolean showAd(Activity parentActivity) {
		return show(parentActivity);
	}

	protected abstract boolean show(Activity parentActivity);

	protected abstract void checkForAds(Context context);

	protected void setAdAvailable() {
		mAdAvailable = true;
		fire("AD_AVAILABLE");
	}

	protected void fireClickEvent() {
		fire("CLICK");
	}

	protected void fireCloseEvent() {
		fire("CLOSE");
	}

	protected void fireImpressionEvent() {
		fire("IMPRESSION");
	}

	protected void fireShowErrorEvent(String message) {
		fire("SHOW_ERROR " + message);
	}

	protected void fireValidationErrorEvent(String message) {
		fire("VALIDATION_ERROR " + message);
	}

	/**
	 * Events are only logged and stored in events here, whereas the SponsorPay SDK reports them on
	 * to the app's interstitial listener.
	 */
	private void fire(String event) {
		SponsorPayLogger.i(getName(), event);
		events.add(event);
	}
}
