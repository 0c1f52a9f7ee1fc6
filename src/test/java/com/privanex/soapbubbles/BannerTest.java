/*
 * Serves the stubs/ads-banner directory from a local Python HTTP server, started once before all
 * tests and destroyed after them. The tests point each started game's home banner at that server.
 * They check the package list it reads, the HUD sprite and label and the analytics events, what a
 * tap opens, the case with no network, the parsing of the list, and where trackEvent reports.
 */
package com.privanex.soapbubbles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import org.andengine.input.touch.TouchEvent;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home ad banner against the replacement of the maker's ad server, served here. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
	private static Process server;
	private static String url;

	@BeforeClass
	public static void serve() throws Exception {
		// Binding port 0 lets the system pick a free port; the socket is closed straight away so
		// the server can bind that port.
		final int port;
		try(ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// The server's output is thrown away; it only serves the stub files.
		server = new ProcessBuilder("python3", "-m", "http.server", String.valueOf(port), "--bind", "127.0.0.1", "--directory", "stubs/ads-banner")
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		url = "http://127.0.0.1:" + port + "/";
		// Polls until a connection succeeds, up to 100 retries 50 ms apart (about 5 s), and fails
		// with "no server" after that.
		for(int i = 0;; i++) {
			try(Socket socket = new Socket("127.0.0.1", port)) {
				return;
			} catch(final java.io.IOException e) {
				assertTrue("no server", i < 100);
				Thread.sleep(50);
			}
		}
	}

	@AfterClass
	public static void stop() {
		server.destroy();
	}

	/** Starts the game against the served replacement and plays until the AdMob banner fails. */
	private static MainActivity started() {
		final MainActivity activity = Game.launch(1).get();
		Game.loaded(activity);
		// Set right after loading, so the banner's requests go to the local server.
		activity.adBanner.baseUrl = url;
		Game.waitFor(activity, () -> activity.bannerAd != null && activity.getEngine().getScene() == activity.bubbleScene);
		return activity;
	}

	@Test
	public void theHomeBannerShowsAnotherPackageOfTheListWithItsLabelAndReportsItOnce() {
		final MainActivity activity = started();
		Game.waitFor(activity, () -> activity.adBanner.loaded);
		final AdBanner banner = activity.adBanner;
		// The served list names com.example.illusion twice, so it fills two slots; the game's own
		// package is in the list, but the chosen homePackage must differ from it.
		assertEquals(Arrays.asList("com.example.illusion", "com.example.illusion", "com.example.colors", "com.example.soapbubbles"), banner.packageList);
		assertTrue(banner.packageList.contains(banner.homePackage));
		assertNotEquals("com.example.soapbubbles", banner.homePackage);
		assertSame(banner.hud, activity.camera.getHUD());
		assertTrue(banner.bannerSprite instanceof AdImageSprite);
		assertSame(banner.hud, banner.bannerSprite.getParent());
		assertEquals(60, banner.region.getHeight(), 0);
		// The label is expected as the HUD's third child, index 2.
		assertEquals("Ad", ((GameText) banner.hud.getChildByIndex(2)).getText());
		assertEquals(1, Game.logged("GoogleAnalytics", "Home ad banner showed"));
		assertEquals(1, Game.logged("FirebaseAnalytics", "home_ad_banner_showed"));
	}

	@Test
	public void aTapOpensTheStorePageWhenAnAppAnswersThenTheNextBannerIsFetched() {
		final MainActivity activity = started();
		Game.waitFor(activity, () -> activity.adBanner.loaded);
		// The referrer is URL-encoded: %3D is "=" and %26 is "&", so it carries utm_source,
		// utm_term and utm_campaign.
		final Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.adBanner.homePackage
				+ "&referrer=utm_source%3Dapps%26utm_term%3Dsoap_bubbles%26utm_campaign%3Dhome_banner"));
		final ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "store";
		// Registers a store activity for exactly this intent, so an app answers the market link.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
		// Cleared so the later wait sees only the load of the next banner.
		activity.adBanner.loaded = false;
		Game.touch(activity, TouchEvent.ACTION_DOWN, 240, 30);
		assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
		assertEquals(1, Game.logged("GoogleAnalytics", "Home ad banner clicked"));
		Game.waitFor(activity, () -> activity.adBanner.loaded);
		// Two showings in all: the first banner and the one fetched after the tap.
		assertEquals(2, Game.logged("GoogleAnalytics", "Home ad banner showed"));

		// an entry that is a URL opens in the browser
		activity.adBanner.homePackage = "https://ads.example/";
		Game.touch(activity, TouchEvent.ACTION_DOWN, 240, 30);
		assertEquals(Uri.parse("https://ads.example/"), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void withoutANetworkNothingIsFetched() throws InterruptedException {
		// With no active network, the list is never read and no HUD is attached.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		final MainActivity activity = started();
		// Gives the banner's background work half a second of real time before the checks.
		Thread.sleep(500);
		Game.play(activity, 0.1f);
		assertFalse(activity.adBanner.configLoaded);
		assertNull(activity.camera.getHUD());
	}

	@Test
	public void theListIsReadAsNameCountPairsAndWithoutAValidPairFallsBack() throws InterruptedException {
		final MainActivity activity = Game.playing();
		final AdBanner banner = activity.adBanner;
		// Tokens are read in pairs: a with 2 gives two copies, b with x has no valid count, c with
		// 0 adds none, d with 1 adds one, and the lone e is dropped, leaving a, a, d.
		new AdListLoader(banner).onPostExecute("com.example.a 2 com.example.b x com.example.c 0 com.example.d 1 com.example.e");
		assertEquals(Arrays.asList("com.example.a", "com.example.a", "com.example.d"), banner.packageList);
		assertTrue(banner.configLoaded);
		banner.packageList.clear();
		new AdListLoader(banner).onPostExecute("com.example.a x");
		// A list with no valid pair falls back to com.example.illusion as the selected package.
		assertEquals("com.example.illusion", banner.selectedPackage);

		// a list of only this game's own package ends the rotation too
		final Thread rotation = new Thread(() -> new AdListLoader(banner).onPostExecute("com.example.soapbubbles 2"));
		rotation.setDaemon(true);
		rotation.start();
		rotation.join(5000);
		assertFalse("the rotation never ends", rotation.isAlive());
	}

	@Test
	public void trackEventSendsToFirebaseAndToTheAppTracker() {
		final MainActivity activity = Game.playing();
		activity.trackEvent("Pop Bubble", "Big One");
		// Firebase gets the name and value in lower case with spaces as underscores, so "Pop
		// Bubble" becomes pop_bubble; the Analytics hit keeps them as given, under the category
		// Soap bubbles.
		assertEquals(1, Game.logged("FirebaseAnalytics", "event pop_bubble"));
		assertEquals(1, Game.logged("FirebaseAnalytics", "value=big_one"));
		assertEquals(1, Game.logged("GoogleAnalytics", "{&ea=Pop Bubble, &ec=Soap bubbles, &el=Big One}"));
	}
}
