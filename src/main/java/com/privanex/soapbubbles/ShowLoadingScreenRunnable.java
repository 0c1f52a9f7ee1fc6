/*
 * Makes the loading view visible again; it is a Runnable so the view changes on the UI thread.
 */
package com.privanex.soapbubbles;

import android.view.View;

final class ShowLoadingScreenRunnable implements Runnable
{
	private final MainActivity activity;

	ShowLoadingScreenRunnable(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		activity.findViewById(R.id.loading).setVisibility(View.VISIBLE);
	}
}
