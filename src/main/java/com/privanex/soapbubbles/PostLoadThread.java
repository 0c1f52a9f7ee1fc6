package com.privanex.soapbubbles;

/**
 * Waits until the game is loaded, then shows it, through an interstitial when one is due.
 */
final class PostLoadThread extends Thread
{
	private final MainActivity activity;

	PostLoadThread(final MainActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		try
		{
			while(!activity.loadingDone) Thread.sleep(50);
			activity.maybeShowAd();
		}
		catch(InterruptedException e) { }
	}
}
