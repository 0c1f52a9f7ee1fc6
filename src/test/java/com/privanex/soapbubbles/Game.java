package com.privanex.soapbubbles;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Drives the game as the host would: launches it, runs its update loop and touches it. */
final class Game {
	static final long FRAME = 16_666_667L;

	static SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
	}

	/** Launches MainActivity as Android does, with the consent mode stored first (0: none). */
	static ActivityController<MainActivity> launch(final int consentMode) {
		preferences().edit().putInt("consentMode", consentMode).commit();
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** Plays until the bubble scene shows. */
	static MainActivity playing(final ActivityController<MainActivity> controller) {
		final MainActivity activity = controller.get();
		waitFor(activity, () -> activity.getEngine().getScene() == activity.bubbleScene);
		return activity;
	}

	static MainActivity playing() {
		return playing(launch(1));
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

	/** Waits, without playing, until the load thread has built the game. */
	static void loaded(final MainActivity activity) {
		final long end = System.currentTimeMillis() + 10000;
		while(!activity.loadingDone) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch(final InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static boolean touch(final MainActivity activity, final int action, final float x, final float y) {
		return activity.getEngine().onTouchEvent(TouchEvent.obtain(x, y, action, 0));
	}

	static void tap(final MainActivity activity, final float x, final float y) {
		touch(activity, TouchEvent.ACTION_DOWN, x, y);
		touch(activity, TouchEvent.ACTION_UP, x, y);
	}

	static List<FoamBubble> visibleFoam(final MainActivity activity) {
		final List<FoamBubble> foam = new ArrayList<FoamBubble>();
		for(int i = 0; i < activity.bubbleScene.getChildCount(); i++) {
			final Entity child = activity.bubbleScene.getChildByIndex(i);
			if(child instanceof FoamBubble && child.isVisible()) {
				foam.add((FoamBubble) child);
			}
		}
		return foam;
	}

	static long logged(final String tag, final String text) {
		return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(text)).count();
	}

	static Object field(final Object object, final String name) {
		try {
			final Field field = object.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(object);
		} catch(final ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
