/*
 * Adapts Flurry interstitial ads to the SponsorPay mediation flow. The constructor reads the ad
 * space name from the mediation configuration. checkForAds creates a black FrameLayout on first
 * use and either fetches an ad into it or reports availability at once if one is ready. show then
 * displays into that same layout when the device is online, so it relies on checkForAds having run
 * first. Flurry listener callbacks for other ad spaces are ignored; the rest map to the base
 * class's click, close, impression, validation-error and availability events.
 */
package com.sponsorpay.mediation.interstitial;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAdType;
import com.flurry.android.FlurryAds;
import com.sponsorpay.mediation.FlurryMediationAdapter;
import com.sponsorpay.mediation.SPMediationConfigurator;
import com.sponsorpay.mediation.utils.NetworkHelper;
import com.sponsorpay.publisher.interstitial.mediation.SPInterstitialMediationAdapter;
import com.sponsorpay.utils.SponsorPayLogger;

/**
 * SponsorPay Mediation adapter class for the Flurry ad network.
 * 
 */

public class FlurryMediationInterstitialAdapter extends SPInterstitialMediationAdapter<FlurryMediationAdapter> implements
		FlurryAdListener {

	/**
	 * Sent as a validation error when Flurry cannot fill the configured space.
	 */
	private static final String FILL_FAILED = "FILL_FAILED";
	private static final String NO_INTERNET = "NO_INTERNET_CONNECTION";
	private static final String TAG = "FlurryMediationInterstitialAdapter";

	private String mAdSpaceName;
	/**
	 * Created by the first checkForAds and reused for every later fetch and display.
	 */
	private FrameLayout mAdLayout;

	public FlurryMediationInterstitialAdapter(FlurryMediationAdapter networkAdapter) {
		super(networkAdapter);
		// Read once, so this instance keeps the same space name for its lifetime.
		mAdSpaceName = getAdSpaceFromConfig();
	}

	@Override
	protected boolean show(Activity parentActivity) {
		boolean success = false;

		// When offline the ad is not shown, a show error is fired and false is returned.
		if (NetworkHelper.isDeviceOnline(parentActivity)) {
			FlurryAds.displayAd(parentActivity, mAdSpaceName, mAdLayout);
			success = true;
		} else {
			fireShowErrorEvent(NO_INTERNET);
		}
		return success;
	}

	@Override
	protected void checkForAds(Context context) {

		if (mAdLayout == null) {
			mAdLayout = new FrameLayout(context);
		}

		// The background is set on every check, not only when the layout is created.
		mAdLayout.setBackgroundColor(Color.BLACK);
		if (!FlurryAds.isAdReady(mAdSpaceName)) {
			FlurryAds.fetchAd(context, mAdSpaceName, mAdLayout, getAdSizeFromConfig());
		} else {
			// An ad already cached by Flurry is reported straight away without a new fetch.
			spaceDidReceiveAd(mAdSpaceName);
		}
	}

	@Override
	public void onAdClicked(String adSpace) {
		// Events for ad spaces other than the configured one are ignored here and in the callbacks
		// below.
		if (adSpace.equals(mAdSpaceName)) {
			fireClickEvent();
		}
	}

	@Override
	public void onAdClosed(String adSpace) {
		if (adSpace.equals(mAdSpaceName)) {
			fireCloseEvent();
		}
	}

	@Override
	public void onAdOpened(String adSpace) {
		if (adSpace.equals(mAdSpaceName)) {
			fireImpressionEvent();
		}
	}

	/**
	 * These Flurry callbacks produce no mediation event.
	 */
	@Override
	public void onApplicationExit(String adSpace) {
	}

	@Override
	public void onRenderFailed(String adSpace) {
	}

	@Override
	public void onRendered(String adSpace) {
	}

	@Override
	public void onVideoCompleted(String adSpace) {
	}

	public boolean shouldDisplayAd(String adSpace, FlurryAdType type) {
		// Lets Flurry display only for this space and only once an ad is ready.
		return adSpace.equals(mAdSpaceName) && FlurryAds.isAdReady(adSpace);
	}

	@Override
	public void spaceDidFailToReceiveAd(String adSpace) {
		if (adSpace.equals(mAdSpaceName)) {
			fireValidationErrorEvent(FILL_FAILED);
		}
	}

	@Override
	public void spaceDidReceiveAd(String adSpace) {
		if (adSpace.equals(mAdSpaceName)) {
			setAdAvailable();
		}
	}

	/**
	 * Extracts an {@link String} ad name space {@link SPMediationConfigurator}
	 * 
	 * @return Configured ad name space
	 */
	private String getAdSpaceFromConfig() {
		// get the ad space name from the configurator (aka config file)
		String adSpace = SPMediationConfigurator.getConfiguration(getName(), "interstitial.ad.name.space", String.class);

		SponsorPayLogger.i(TAG, "INTERSTITIAL_AD_NAME_SPACE: " + adSpace);

		return adSpace;
	}

	/**
	 * Extracts a {@link FlurryAdSize} from {@link SPMediationConfigurator}
	 * 
	 * @return Configured FlurryAdSize or the default one if there's none
	 *         configured or configured one is invalid
	 */
	private FlurryAdSize getAdSizeFromConfig() {
		FlurryAdSize adSize;

		try {
			String adSizeName = SPMediationConfigurator
					.getConfiguration(getName(), "interstitial.ad.type", "FULLSCREEN",
							String.class);
			// valueOf needs the exact constant name, e.g. "FULLSCREEN"; a value like "fullscreen"
			// throws IllegalArgumentException and falls back to FULLSCREEN below.
			adSize = FlurryAdSize.valueOf(adSizeName);
		} catch (IllegalArgumentException ex) {
			SponsorPayLogger.w(TAG, "Caught exception: " + ex.getMessage());
			SponsorPayLogger.w(TAG, "Setting value to default: FULLSCREEN");

			adSize = FlurryAdSize.FULLSCREEN;
		} catch (Exception ex) {
			SponsorPayLogger.w(TAG, "Caught exception: " + ex.getMessage());
			SponsorPayLogger.w(TAG, "Setting value to default: FULLSCREEN");

			adSize = FlurryAdSize.FULLSCREEN;
		}

		SponsorPayLogger.w(TAG, "Got AdSize value: " + adSize);

		return adSize;
	}

}
