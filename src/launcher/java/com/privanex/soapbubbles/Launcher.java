/*
 * Drives the game headless for one JUnit run. launch stores an optional consent mode, builds
 * MainActivity through the Robolectric controller, then splits -Dplay into steps and picks the
 * action by each step's first word. Most steps then advance the game through run, which feeds the
 * engine fixed frames and drains the main looper. Every step ends with print, which dumps what is
 * on screen. The controller is the only shared state, and restart replaces it, so every method
 * reads the activity from it anew.
 */
package com.privanex.soapbubbles;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start of the game here: launches MainActivity under Robolectric (the Android host) as Android
 * launches it, runs the engine's update loop as AndEngine's update thread would, and after each
 * step of -Dplay prints what is on screen. Steps, separated by ";": "wait S" (seconds of game
 * time), "down X Y", "move X Y", "up X Y" (a finger on the scene), "back", "ok" (the dialog's
 * button), "link TEXT" (a link of the dialog), "restart". -Dconsent=N stores a consent mode first;
 * -Dads=URL points the home ad banner at a server.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	/**
	 * Replaced by restart, so each step, frame and print reads the current activity from here
	 * instead of keeping one.
	 */
	private ActivityController<MainActivity> controller;

	@Test
	public void launch() throws Exception {
		final String consent = System.getProperty("consent", "");
		if(!consent.isEmpty()) {
			// Committed synchronously before the activity is built, so the mode is already stored
			// when setup runs; a value that is not an integer throws NumberFormatException.
			RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit().putInt("consentMode", Integer.parseInt(consent)).commit();
		}
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		print("launched");
		// Without -Dplay the whole run is the single step "wait 5", about 300 frames.
		for(final String step : System.getProperty("play", "wait 5").split(";")) {
			// Splits at the first run of spaces only, so "down 100 200" gives "down" and "100
			// 200"; a step with no argument has no word[1] and throws if it needs one.
			final String[] word = step.trim().split(" +", 2);
			final MainActivity activity = controller.get();
			if(word[0].equals("wait")) {
				run(Float.parseFloat(word[1]));
			} else if(word[0].equals("down") || word[0].equals("move") || word[0].equals("up")) {
				final String[] xy = word[1].split(" ");
				final int action = word[0].equals("down") ? TouchEvent.ACTION_DOWN : word[0].equals("up") ? TouchEvent.ACTION_UP : TouchEvent.ACTION_MOVE;
				// The touch goes straight to the engine as pointer 0, without Android's view
				// dispatch; the 0.1 s that follows lets the scene react before print.
				activity.getEngine().onTouchEvent(TouchEvent.obtain(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), action, 0));
				run(0.1f);
			} else if(word[0].equals("back")) {
				activity.onBackPressed();
				run(0.1f);
			} else if(word[0].equals("ok")) {
				// Clicks in the most recently created dialog; if none was ever created,
				// getLatestAlertDialog returns null and the step throws.
				ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				run(0.1f);
			} else if(word[0].equals("link")) {
				link(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), word[1]);
				run(0.1f);
			} else if(word[0].equals("restart")) {
				// The old activity goes through pause, stop and destroy before a fresh one is set
				// up; no frames run, so print shows the state right after setup.
				controller.pause().stop().destroy();
				controller = Robolectric.buildActivity(MainActivity.class).setup();
			}
			print(step.trim());
		}
	}

	/** Runs the update loop in 60 frames a second of game time, each taking its real time. */
	private void run(final float seconds) throws InterruptedException {
		// t steps by 1/60, so the loop runs about seconds × 60 frames: 0.1 s gives about 6, and
		// float rounding can add one.
		for(float t = 0; t < seconds; t += 1 / 60f) {
			final MainActivity activity = controller.get();
			if(activity.adBanner != null && System.getProperty("ads") != null) {
				activity.adBanner.baseUrl = System.getProperty("ads");
			}
			// Always a fixed 1/60 s in nanoseconds, however long the frame really took.
			activity.getEngine().onUpdate(1000000000L / 60);
			// Runs tasks posted to the main looper, such as runOnUiThread work, so the UI keeps
			// pace with the engine.
			shadowOf(Looper.getMainLooper()).idle();
			// Real time passes as well, so the game's own threads that sleep or wait can progress
			// between frames.
			Thread.sleep(16);
		}
	}

	/**
	 * Depth-first search that clicks the first TextView whose text contains the given text; it
	 * returns false when none matches, so an absent link does nothing.
	 */
	private static boolean link(final View view, final String text) {
		if(view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return view.performClick();
		}
		if(view instanceof ViewGroup) {
			for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if(link(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	private void print(final String step) {
		final MainActivity activity = controller.get();
		final StringBuilder out = new StringBuilder("\n== after " + step + "\n");
		if(activity.isFinishing()) {
			System.out.println(out.append("the activity has ended"));
			return;
		}
		final Scene scene = activity.getEngine().getScene();
		out.append("scene: ").append(scene == null ? "none" : scene.getClass().getSimpleName()).append(" (").append(activity.currentSceneName).append(")\n");
		entities(scene, "  ", out);
		if(activity.camera.getHUD() != null) {
			out.append("HUD:\n");
			entities(activity.camera.getHUD(), "  ", out);
		}
		out.append("loading screen: ").append(activity.findViewById(R.id.loading).getVisibility() == View.VISIBLE ? "shown" : "hidden").append('\n');
		if(activity.bannerAd != null) {
			out.append("AdMob banner: ").append(activity.bannerAd.getVisibility() == View.VISIBLE ? "shown" : "hidden").append('\n');
		}
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if(dialog != null && dialog.isShowing()) {
			out.append("dialog: ").append(shadowOf(dialog).getTitle()).append('\n');
			texts(dialog.getWindow().getDecorView(), out);
		}
		// Peeks first because getNextStartedActivity consumes the intent, so each started activity
		// is printed once.
		if(shadowOf(activity).peekNextStartedActivity() != null) {
			out.append("started: ").append(shadowOf(activity).getNextStartedActivity().getData()).append('\n');
		}
		// Only tags ending in Analytics are kept, and clearing the log afterwards makes each print
		// show just the lines since the previous one.
		for(final ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if(item.tag.endsWith("Analytics")) {
				out.append("log ").append(item.tag).append(": ").append(item.msg).append('\n');
			}
		}
		ShadowLog.clear();
		System.out.print(out);
	}

	/**
	 * Depth-first, two spaces deeper per level; an invisible entity is skipped together with all
	 * its children.
	 */
	private static void entities(final Entity parent, final String indent, final StringBuilder out) {
		for(int i = 0; i < parent.getChildCount(); i++) {
			final Entity entity = parent.getChildByIndex(i);
			if(!entity.isVisible()) {
				continue;
			}
			out.append(indent).append(entity.getClass().getSimpleName());
			if(entity instanceof Text) {
				out.append(" \"").append(((Text) entity).getText()).append('"');
			}
			out.append(String.format(" at %.0f,%.0f", entity.getX(), entity.getY()));
			if(entity instanceof RectangularShape) {
				out.append(String.format(" size %.0fx%.0f", ((RectangularShape) entity).getWidth(), ((RectangularShape) entity).getHeight()));
			}
			out.append(String.format(" colour %s alpha %.2f scale %.2f z %d%n", entity.getColor(), entity.getAlpha(), entity.getScale(), entity.getZIndex()));
			entities(entity, indent + "  ", out);
		}
	}

	private static void texts(final View view, final StringBuilder out) {
		if(view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("  ").append(((TextView) view).getText().toString().trim()).append('\n');
		}
		if(view instanceof ViewGroup) {
			for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
