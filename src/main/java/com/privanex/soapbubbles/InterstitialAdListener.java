package com.privanex.soapbubbles;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener extends AdListener
{
	private final MainActivity activity;

	InterstitialAdListener(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onAdLoaded()
	{
		MainActivity.markAdLoaded(activity, true);
	}

	// the next interstitial is loaded as soon as this one closes
	@Override
	public final void onAdClosed()
	{
		activity.loadInterstitialAd();
	}
}
