/* Stand-in for Google Analytics' Tracker (not served here): a hit is written to the log. */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public final class Tracker {
	private final String trackingId;

	Tracker(final String trackingId) {
		this.trackingId = trackingId;
	}

	public void send(final Map<String, String> hit) {
		Log.i("GoogleAnalytics", trackingId + " hit " + hit);
	}
}
