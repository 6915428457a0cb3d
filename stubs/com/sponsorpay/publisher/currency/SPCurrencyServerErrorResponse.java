package com.sponsorpay.publisher.currency;

/** Stand-in for the Fyber/SponsorPay SDK (ad service). */
public abstract class SPCurrencyServerErrorResponse {
	public abstract String getErrorMessage();
}
