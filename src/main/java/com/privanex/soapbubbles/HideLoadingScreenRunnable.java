/*
 * Hides the loading view with GONE, so it also gives up its layout space; it must run on the UI
 * thread.
 */
package com.privanex.soapbubbles;

import android.view.View;

final class HideLoadingScreenRunnable implements Runnable
{
	private final MainActivity activity;

	HideLoadingScreenRunnable(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		activity.findViewById(R.id.loading).setVisibility(View.GONE);
	}
}
