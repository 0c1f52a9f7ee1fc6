/* Stand-in for Google Analytics (not served here): hands out trackers that write to the log. */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class GoogleAnalytics {
	private static GoogleAnalytics instance;

	public static synchronized GoogleAnalytics getInstance(final Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Tracker newTracker(final String trackingId) {
		return new Tracker(trackingId);
	}

	/**
	 * Only writes a log line, where the library reports the activity start to Analytics.
	 */
	public void reportActivityStart(final Activity activity) {
		Log.i("GoogleAnalytics", "activity start: " + activity.getClass().getSimpleName());
	}

	public void reportActivityStop(final Activity activity) {
		Log.i("GoogleAnalytics", "activity stop: " + activity.getClass().getSimpleName());
	}
}
