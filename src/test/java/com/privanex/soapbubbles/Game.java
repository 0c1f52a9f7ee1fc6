package com.privanex.soapbubbles;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.andengine.input.touch.TouchEvent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives the game as the host would: launches it, runs its update loop and touches it. */
final class Game {
	static final long FRAME = 16_666_667L;

	/** Launches MainActivity as Android does, with the consent mode stored first (0: none). */
	static ActivityController<MainActivity> launch(final int consentMode) {
		RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit().putInt("consentMode", consentMode).commit();
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** Launches the game and plays until the bubble scene shows. */
	static MainActivity playing() {
		final MainActivity activity = launch(1).get();
		waitFor(activity, () -> activity.getEngine().getScene() == activity.bubbleScene);
		return activity;
	}

	/** Runs the engine's update loop for that much game time, and the main thread between frames. */
	static void play(final MainActivity activity, final float seconds) {
		for(float t = 0; t < seconds; t += FRAME / 1e9f) {
			activity.getEngine().onUpdate(FRAME);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Plays frames until the condition holds, for at most ten seconds of real time. */
	static void waitFor(final MainActivity activity, final BooleanSupplier condition) {
		final long end = System.currentTimeMillis() + 10000;
		while(!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			play(activity, 0.02f);
			try {
				Thread.sleep(5);
			} catch(final InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static boolean touch(final MainActivity activity, final int action, final float x, final float y) {
		return activity.getEngine().onTouchEvent(TouchEvent.obtain(x, y, action, 0));
	}
}
