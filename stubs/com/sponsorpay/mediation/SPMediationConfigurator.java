package com.sponsorpay.mediation;

import java.util.*;

/** Stand-in for the SponsorPay mediation SDK (ad service): settings per network, set by the host. */
public class SPMediationConfigurator {
	private static final Map<String, Object> settings = new HashMap<>();

	public static void setConfiguration(String network, String key, Object value) {
		settings.put(network + "/" + key, value);
	}

	public static <T> T getConfiguration(String network, String key, Class<T> type) {
		return type.cast(settings.get(network + "/" + key));
	}

	public static <T> T getConfiguration(String network, String key, T defaultValue, Class<T> type) {
		T value = getConfiguration(network, key, type);
		return value == null ? defaultValue : value;
	}
}
