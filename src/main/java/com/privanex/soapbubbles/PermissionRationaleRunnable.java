/*
 * A Runnable so the Toast can be posted to the UI thread; it shows the rationale string for the
 * long duration.
 */
package com.privanex.soapbubbles;

import android.widget.Toast;

/**
 * Tells the player why the microphone is needed.
 */
final class PermissionRationaleRunnable implements Runnable
{
	private final MainActivity activity;

	PermissionRationaleRunnable(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		Toast.makeText(activity, R.string.permission_rationale, Toast.LENGTH_LONG).show();
	}
}
