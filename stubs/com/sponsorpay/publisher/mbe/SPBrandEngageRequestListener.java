package com.sponsorpay.publisher.mbe;

import android.content.Intent;

/** Stand-in for the Fyber/SponsorPay SDK (ad service). */
public interface SPBrandEngageRequestListener {
	void onSPBrandEngageOffersAvailable(Intent spBrandEngageActivity);

	void onSPBrandEngageOffersNotAvailable();

	void onSPBrandEngageError(String errorMessage);
}
