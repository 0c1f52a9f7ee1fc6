/*
 * Fetches the FirebaseAnalytics instance on its own thread and stores it on the activity, which
 * has it only once this finishes.
 */
package com.privanex.soapbubbles;

import com.google.firebase.analytics.FirebaseAnalytics;

final class PreloadThread extends Thread
{
	private final MainActivity activity;

	PreloadThread(final MainActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		activity.analytics = FirebaseAnalytics.getInstance(activity);
	}
}
