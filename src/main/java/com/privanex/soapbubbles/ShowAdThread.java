package com.privanex.soapbubbles;

/**
 * Gives the interstitial at most maxLoadDelay ms to load, then shows it (if loaded) and the scene.
 */
final class ShowAdThread extends Thread
{
	private final MainActivity activity;
	private final long now;

	ShowAdThread(final MainActivity activity, final long now)
	{
		super();
		this.activity = activity;
		this.now = now;
	}

	@Override
	public final void run()
	{
		activity.lastAdTime = now;
		try
		{
			while(!activity.adLoaded && System.currentTimeMillis() - now < activity.maxLoadDelay) Thread.sleep(50);
		}
		catch(InterruptedException e) { }
		activity.runOnUiThread(new ShowAdRunnable(activity));
	}
}
