package com.privanex.soapbubbles;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * A loaded AdMob banner takes the home banner's place; without one the home banner starts.
 */
final class BannerAdListener extends AdListener
{
	private final MainActivity activity;

	BannerAdListener(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onAdLoaded()
	{
		activity.bannerAd.setVisibility(View.VISIBLE);
		activity.adBanner.hideBanner();
	}

	@Override
	public final void onAdFailedToLoad(final int errorCode)
	{
		activity.adBanner.startAdsOnce();
	}
}
