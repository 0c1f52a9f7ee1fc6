package com.privanex.soapbubbles;

/**
 * Asks for consent while none is stored; otherwise loads the ads and starts the game.
 */
final class UiUpdateRunnable implements Runnable
{
	private final MainActivity activity;

	UiUpdateRunnable(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		if(activity.consentMode == 0)
		{
			activity.showConsentDialog();
		}
		else
		{
			activity.loadInterstitialAd();
			activity.showBannerAd();
			activity.startBackgroundTasks();
		}
	}
}
