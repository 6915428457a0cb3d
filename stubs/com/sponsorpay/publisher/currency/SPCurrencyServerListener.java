package com.sponsorpay.publisher.currency;

/** Stand-in for the Fyber/SponsorPay SDK (ad service). */
public interface SPCurrencyServerListener {
	void onSPCurrencyServerError(SPCurrencyServerErrorResponse response);

	void onSPCurrencyDeltaReceived(SPCurrencyServerSuccessfulResponse response);
}
