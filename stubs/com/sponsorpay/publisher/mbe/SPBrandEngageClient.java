package com.sponsorpay.publisher.mbe;

/** Stand-in for the Fyber/SponsorPay SDK (ad service): the video client, which shows no notification. */
public enum SPBrandEngageClient {
	INSTANCE;

	public void setShowRewardsNotification(boolean show) {
	}
}
