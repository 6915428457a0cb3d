package com.sponsorpay.publisher.currency;

/** Stand-in for the Fyber/SponsorPay SDK (ad service). */
public abstract class SPCurrencyServerSuccessfulResponse {
	public abstract double getDeltaOfCoins();
}
