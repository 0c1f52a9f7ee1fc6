/*
 * Runs on the UI thread and asks for the interstitial first, then shows the scene.
 */
package com.privanex.soapbubbles;

final class ShowAdRunnable implements Runnable
{
	private final MainActivity activity;

	ShowAdRunnable(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		activity.showInterstitialAd();
		activity.showScene();
	}
}
