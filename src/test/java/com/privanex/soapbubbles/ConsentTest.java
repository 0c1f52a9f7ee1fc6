/*
 * Robolectric tests of the consent dialog and the ads: they read the dialog's views, press its
 * links and buttons, and check what MainActivity stores in consentMode and which extras its ad
 * requests carry. The ad classes here answer every load with no fill, so tests call
 * BannerAdListener and InterstitialAdListener directly to act out a loaded or closed ad.
 * Game.field reads the private request fields by reflection.
 */
package com.privanex.soapbubbles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
	/**
	 * With consentMode 0 stored, waits for the load thread, then plays 1.1 s, past the delay after
	 * which the dialog shows over the loading screen.
	 */
	private static MainActivity asked() {
		final MainActivity activity = Game.launch(0).get();
		Game.loaded(activity);
		Game.play(activity, 1.1f);
		return activity;
	}

	/** The text of the latest dialog that contains this text, or null. */
	private static TextView text(final String text) {
		return find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), text);
	}

	/**
	 * Depth-first search of the view tree: returns the first TextView, checking a view before its
	 * children, whose text contains the given text, or null when none does.
	 */
	private static TextView find(final View view, final String text) {
		if(view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return (TextView) view;
		}
		for(int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			final TextView found = find(((ViewGroup) view).getChildAt(i), text);
			if(found != null) {
				return found;
			}
		}
		return null;
	}

	private static Bundle extras(final MainActivity activity, final String request) {
		// Reads the private AdRequest field named by request; the bundle is the one attached for
		// AdMobAdapter, or null if none was added.
		return ((AdRequest) Game.field(activity, request)).getNetworkExtrasBundle(AdMobAdapter.class);
	}

	@Test
	public void okStoresConsentThenTheLoadingHidesTheAdsAreRequestedAndTheGameStarts() {
		final MainActivity activity = asked();
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.information), shadowOf(dialog).getTitle());
		assertTrue(text(activity.getString(R.string.description)).isShown());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());
		// The first ask offers neither link to change consent; those only come with a stored mode,
		// as a later test shows.
		assertNull(text("Withdraw Consent"));
		assertNull(text("Give Consent"));
		text("Privacy Policy").performClick();
		// Each link starts a view intent for its page; getNextStartedActivity consumes it, so the
		// EULA check sees its own intent.
		final Intent privacy = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, privacy.getAction());
		assertEquals(Uri.parse("https://ads.example/privacy-policy.html"), privacy.getData());
		text("EULA").performClick();
		assertEquals(Uri.parse("https://ads.example/eula.html"), shadowOf(activity).getNextStartedActivity().getData());

		// OK stores mode 1, hides the loading view and builds the banner request; one frame lets
		// posted work run before the checks.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Game.play(activity, 0.02f);
		assertFalse(dialog.isShowing());
		assertEquals(1, Game.preferences().getInt("consentMode", 0));
		assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
		assertEquals("G", extras(activity, "bannerRequest").getString("max_ad_content_rating"));
		Game.waitFor(activity, () -> activity.getEngine().getScene() == activity.bubbleScene);
	}

	@Test
	public void closedWithoutOkTheDialogAsksAgain() {
		final MainActivity activity = asked();
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Dismissing without OK leaves consentMode 0 and shows a new dialog, so the latest dialog
		// must be a different object.
		dialog.dismiss();
		Game.play(activity, 0.02f);
		assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(0, Game.preferences().getInt("consentMode", 0));
	}

	@Test
	public void modeOneOffersWithdrawAndModeTwoGive() {
		final MainActivity activity = Game.playing();
		// In mode 1 the dialog offers only Withdraw, which stores mode 2 and rebuilds the banner
		// request with npa set; mode 2 then offers only Give, which stores 1.
		activity.showConsentDialog();
		assertNull(text("Give Consent"));
		text("Withdraw Consent").performClick();
		Game.play(activity, 0.02f);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(2, Game.preferences().getInt("consentMode", 0));
		assertEquals("1", extras(activity, "bannerRequest").getString("npa"));
		activity.showConsentDialog();
		assertNull(text("Withdraw Consent"));
		text("Give Consent").performClick();
		assertEquals(1, Game.preferences().getInt("consentMode", 0));
	}

	@Test
	public void adRequestsCarryTheExtrasOfTheirModeAndModeZeroMakesNone() {
		final MainActivity activity = Game.launch(0).get();
		Game.loaded(activity);
		// With mode 0 neither load builds a request, so both fields stay null.
		activity.loadInterstitialAd();
		activity.showBannerAd();
		assertNull(Game.field(activity, "interstitialRequest"));
		assertNull(Game.field(activity, "bannerRequest"));
		for(int mode = 1; mode <= 3; mode++) {
			activity.consentMode = mode;
			activity.loadInterstitialAd();
			activity.showBannerAd();
			// A missing key reads as null, 0 or false from a Bundle, so modes 1 to 3 expect rating
			// G always, npa "1" and rdp 1 from mode 2 on, and the under-age tag only in mode 3.
			for(final String request : new String[] { "interstitialRequest", "bannerRequest" }) {
				final Bundle extras = extras(activity, request);
				assertEquals("G", extras.getString("max_ad_content_rating"));
				assertEquals(mode > 1 ? "1" : null, extras.getString("npa"));
				assertEquals(mode > 1 ? 1 : 0, extras.getInt("rdp"));
				assertEquals(mode == 3, extras.getBoolean("tag_for_under_age_of_consent"));
			}
		}
	}

	@Test
	public void aBannerThatLoadsShowsAndHidesTheHomeBanner() {
		final MainActivity activity = Game.playing();
		// showBanner first puts the home banner HUD on the camera; a loaded banner makes the ad
		// view visible and removes that HUD.
		activity.adBanner.showBanner();
		assertSame(activity.adBanner.hud, activity.camera.getHUD());
		new BannerAdListener(activity).onAdLoaded();
		assertEquals(View.VISIBLE, activity.bannerAd.getVisibility());
		assertNull(activity.camera.getHUD());
	}

	@Test
	public void anInterstitialIsDueOnceAnIntervalAndTheNextLoadsWhenOneCloses() {
		final MainActivity activity = Game.playing();
		final long shownAt = activity.lastAdTime;
		assertTrue(shownAt > 0);
		new InterstitialAdListener(activity).onAdLoaded();
		// Back, then a tap within the interval, returns straight to the bubble scene and leaves
		// lastAdTime unchanged.
		activity.onBackPressed();
		Game.tap(activity, 240, 400);
		assertSame(activity.bubbleScene, activity.getEngine().getScene());
		assertEquals(shownAt, activity.lastAdTime);

		// Moving lastAdTime back by a full interval makes an interstitial due, so returning to the
		// game sets lastAdTime to a later time.
		activity.lastAdTime -= activity.adIntervalMs;
		activity.onBackPressed();
		Game.tap(activity, 240, 400);
		Game.waitFor(activity, () -> activity.getEngine().getScene() == activity.bubbleScene);
		assertTrue(activity.lastAdTime > shownAt);

		final Object shown = Game.field(activity, "interstitialAd");
		// Closing an ad replaces the interstitialAd object with a new one for the next load.
		new InterstitialAdListener(activity).onAdClosed();
		assertNotSame(shown, Game.field(activity, "interstitialAd"));
	}
}
