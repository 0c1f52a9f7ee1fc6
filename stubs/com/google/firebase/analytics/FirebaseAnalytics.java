/* Stand-in for Firebase Analytics (not served here): an event is written to the log. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
	private static FirebaseAnalytics instance;

	public static synchronized FirebaseAnalytics getInstance(final Context context) {
		if (instance == null) {
			instance = new FirebaseAnalytics();
		}
		return instance;
	}

	public void logEvent(final String name, final Bundle params) {
		Log.i("FirebaseAnalytics", "event " + name + " " + params);
	}
}
