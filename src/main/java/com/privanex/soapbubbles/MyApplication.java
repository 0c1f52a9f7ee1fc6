/*
 * Holds the app's Analytics trackers in a map keyed by TrackerName; getTracker is synchronized, so
 * two threads asking for the same name at once cannot both create one.
 */
package com.privanex.soapbubbles;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class MyApplication extends Application
{
	private static final String PROPERTY_ID = "YOUR_TRACKING_ID";

	private final HashMap<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();

	// one tracker per name, made on first use
	synchronized Tracker getTracker(final TrackerName trackerId)
	{
		if(!trackers.containsKey(trackerId)) trackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
		return trackers.get(trackerId);
	}
}
