/*
 * Robolectric tests of the bubble scene that drive MainActivity through the Game helper: touches
 * go into the engine, Game.play steps frames, and results are read back from scene children, the
 * bubble pool, the camera and the shared preferences. Two shadows replace the audio classes:
 * Microphone reports a level the test sets and remembers the last recorder started, and Speaker
 * counts the sounds played. Their state is static, so quiet() clears it before each test. Tests
 * that need the microphone grant RECORD_AUDIO before the activity launches.
 */
package com.privanex.soapbubbles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.media.SoundPool;

import java.util.List;

import org.andengine.input.touch.TouchEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { BubblesTest.Microphone.class, BubblesTest.Speaker.class })
public class BubblesTest {
	/** The microphone: its level is set by the test. */
	@Implements(MediaRecorder.class)
	public static class Microphone extends ShadowMediaRecorder {
		/**
		 * Static so a test can set it before the game's recorder exists; every shadowed
		 * MediaRecorder reports this same level.
		 */
		static int amplitude;
		static Microphone latest;

		@Implementation
		protected int getMaxAmplitude() {
			return amplitude;
		}

		@Override
		@Implementation
		protected void start() {
			super.start();
			// Set after super.start(), so latest only names a recorder whose shadow has entered
			// the recording state; tests compare it by identity to see whether a new recorder was
			// started.
			latest = this;
		}
	}

	/** Counts the sounds played. */
	@Implements(SoundPool.class)
	public static class Speaker extends ShadowSoundPool {
		static int plays;

		@Implementation
		protected int play(final int soundID, final float leftVolume, final float rightVolume, final int priority, final int loop, final float rate) {
			plays++;
			// The count is all the tests read; the stream id is a fixed 1.
			return 1;
		}
	}

	// Shadow fields are static and outlive a test, so they are reset before each one; otherwise
	// plays or latest from an earlier test would carry over.
	@Before
	public void quiet() {
		Microphone.amplitude = 0;
		Microphone.latest = null;
		Speaker.plays = 0;
	}

	private static void grantMicrophone() {
		// Grants through the application's shadow; tests call it before launching, so the
		// microphone is usable from the start.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
	}

	@Test
	public void aFingerBlowsFoamFromTheWandThatRisesFadesAndBurstsBackIntoThePool() {
		final MainActivity activity = Game.playing();
		Game.touch(activity, TouchEvent.ACTION_DOWN, 240, 300);
		// Polls frame by frame until at least five bubbles are visible, so the count is not fixed;
		// the asserts below use foam.size() rather than five.
		Game.waitFor(activity, () -> Game.visibleFoam(activity).size() >= 5);
		Game.touch(activity, TouchEvent.ACTION_UP, 240, 300);
		final List<FoamBubble> foam = Game.visibleFoam(activity);
		// One sound per bubble blown by touch: plays must equal the number of bubbles visible at
		// release.
		assertEquals(foam.size(), Speaker.plays);
		final FoamBubble bubble = foam.get(foam.size() - 1);
		final float y = bubble.getY();
		final float alpha = bubble.getAlpha();
		Game.play(activity, 0.2f);
		assertFalse(activity.bubbleScene.spawning);
		assertEquals(foam.size(), Game.visibleFoam(activity).size());
		// Rising means a smaller y: within 0.2 s the bubble must move up by more than 5 units
		// while its alpha drops.
		assertTrue(bubble.getY() < y - 5);
		assertTrue(bubble.getAlpha() < alpha);
		// Two more seconds must burst every bubble, and each must go back to the static
		// bubblePool, so the pool's free count equals the bubbles blown.
		Game.play(activity, 2);
		assertTrue(Game.visibleFoam(activity).isEmpty());
		assertEquals(foam.size(), MainActivity.bubblePool.getAvailableItemCount());
	}

	@Test
	public void draggingTheWandMovesItAndTheFoamComesFromItsNewPlace() {
		final MainActivity activity = Game.playing();
		final float x = activity.bubbleScene.bubble.getX();
		final float y = activity.bubbleScene.bubble.getY();
		Game.touch(activity, TouchEvent.ACTION_DOWN, 240, 700);
		// The moves from (240,700) to (180,640) drag the wand by -60 on both axes; the asserts
		// below expect exactly that delta, within 0.01.
		Game.touch(activity, TouchEvent.ACTION_MOVE, 200, 650);
		Game.touch(activity, TouchEvent.ACTION_MOVE, 180, 640);
		Game.touch(activity, TouchEvent.ACTION_UP, 180, 640);
		assertFalse(activity.bubbleScene.spawning);
		assertEquals(x - 60, activity.bubbleScene.bubble.getX(), 0.01);
		assertEquals(y - 60, activity.bubbleScene.bubble.getY(), 0.01);
		// A touch away from the wand blows foam; after 0.02 s the first bubble sits at the wand's
		// new position plus 110,130 less 16 on each axis, within 5 units: for x that is x - 60 +
		// 94.
		Game.touch(activity, TouchEvent.ACTION_DOWN, 400, 100);
		Game.play(activity, 0.02f);
		final FoamBubble bubble = Game.visibleFoam(activity).get(0);
		assertEquals(x - 60 + 110 - 16, bubble.getX(), 5);
		assertEquals(y - 60 + 130 - 16, bubble.getY(), 5);
	}

	@Test
	public void inMicrophoneModeALoudMicrophoneBlowsFoamAndAQuietOneStops() {
		grantMicrophone();
		Game.preferences().edit().putBoolean("microphoneEnabled", true).commit();
		final MainActivity activity = Game.playing();
		// At a level of 5000 the game must spawn, and at 900 it must stop within 0.05 s; plays
		// stays 0 because foam blown by the microphone plays no sound.
		Microphone.amplitude = 5000;
		Game.play(activity, 0.2f);
		assertTrue(activity.bubbleScene.spawning);
		assertFalse(Game.visibleFoam(activity).isEmpty());
		assertEquals(0, Speaker.plays);
		Microphone.amplitude = 900;
		Game.play(activity, 0.05f);
		assertFalse(activity.bubbleScene.spawning);
	}

	@Test
	public void withThePermissionTheSoundButtonTogglesMicrophoneModeAndSavesIt() {
		grantMicrophone();
		final MainActivity activity = Game.playing();
		// Child index 1 is the sound button; its red is 0.5 while microphone mode is off and 1
		// while on.
		final SoundToggleButton button = (SoundToggleButton) activity.bubbleScene.getChildByIndex(1);
		assertEquals(0.5f, button.getColor().getRed(), 0);
		// (110,770) hits the sound button; each tap flips microphoneMode and writes
		// microphoneEnabled at once.
		Game.tap(activity, 110, 770);
		assertTrue(activity.microphoneMode);
		assertEquals(1f, button.getColor().getRed(), 0);
		assertTrue(Game.preferences().getBoolean("microphoneEnabled", false));
		Game.tap(activity, 110, 770);
		assertFalse(activity.microphoneMode);
		assertEquals(0.5f, button.getColor().getRed(), 0);
		assertFalse(Game.preferences().getBoolean("microphoneEnabled", true));
	}

	@Test
	public void withoutThePermissionTheSoundButtonAsksForIt() {
		final MainActivity activity = Game.playing();
		final ShadowActivity shadow = shadowOf(activity);
		// No permission was granted, so the tap requests RECORD_AUDIO instead of turning the mode
		// on.
		Game.tap(activity, 110, 770);
		assertFalse(activity.microphoneMode);
		assertEquals(Manifest.permission.RECORD_AUDIO, shadow.getLastRequestedPermission().requestedPermissions[0]);

		// denied while Android would still explain: the game explains
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
		// 199 is the request code handed straight to the result handler; the toast is posted to
		// the main thread, so a frame of play runs the looper before it is read.
		activity.onRequestPermissionsResult(199, new String[] { Manifest.permission.RECORD_AUDIO }, new int[] { PackageManager.PERMISSION_DENIED });
		Game.play(activity, 0.02f);
		assertEquals(activity.getString(R.string.permission_rationale), ShadowToast.getTextOfLatestToast());

		// granted: the microphone starts
		assertNull(activity.soundMeter);
		activity.onRequestPermissionsResult(199, new String[] { Manifest.permission.RECORD_AUDIO }, new int[] { PackageManager.PERMISSION_GRANTED });
		assertTrue(activity.micPermissionGranted);
		// soundMeter is null until the grant creates it; its private recorder field is read by
		// reflection, and its shadow must be the Microphone that started last, which shows
		// recording began.
		assertSame(Microphone.latest, shadowOf((MediaRecorder) Game.field(activity.soundMeter, "recorder")));

		// denied for good: remembered, and never asked again
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false);
		// With no rationale left to show, a denial is stored as permissionNeverAskAgain; the next
		// tap must issue no request, so the last request stays the same object.
		activity.onRequestPermissionsResult(199, new String[] { Manifest.permission.RECORD_AUDIO }, new int[] { PackageManager.PERMISSION_DENIED });
		assertTrue(Game.preferences().getBoolean("permissionNeverAskAgain", false));
		final ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
		Game.tap(activity, 110, 770);
		assertSame(request, shadow.getLastRequestedPermission());
	}

	@Test
	public void theColourButtonRecoloursWandAndButtonWrapsAndSaves() {
		final MainActivity activity = Game.playing();
		final ColorCycleButton button = (ColorCycleButton) activity.bubbleScene.getChildByIndex(2);
		// (440,800) hits the colour button; one tap moves wand and button to colors.get(1) and
		// stores colorMode 1.
		Game.tap(activity, 440, 800);
		assertEquals(activity.colors.get(1), activity.bubbleScene.bubble.getColor());
		assertEquals(activity.colors.get(1), button.getColor());
		assertEquals(1, Game.preferences().getInt("colorMode", 0));
		// Four more taps, five in all, wrap colorIndex back to 0, where the wand takes
		// bubbleColor.
		for(int i = 0; i < 4; i++) {
			Game.tap(activity, 440, 800);
		}
		assertEquals(0, activity.colorIndex);
		assertEquals(activity.bubbleColor, activity.bubbleScene.bubble.getColor());
	}

	@Test
	public void resetReturnsTheFoamToThePoolResetsTheCameraAndStopsSpawning() {
		final MainActivity activity = Game.playing();
		// The camera is moved off its home bounds first so the reset can be seen: afterwards xMin
		// must be 0 and yMax 800.
		activity.camera.set(100, 100, 580, 900);
		Game.touch(activity, TouchEvent.ACTION_DOWN, 240, 300);
		Game.play(activity, 0.2f);
		final int foam = Game.visibleFoam(activity).size();
		assertNotEquals(0, foam);
		// (40,770) hits the reset button, which stops spawning with the finger still down and
		// returns every visible bubble to the pool.
		Game.tap(activity, 40, 770);
		assertFalse(activity.bubbleScene.spawning);
		assertTrue(Game.visibleFoam(activity).isEmpty());
		assertEquals(foam, MainActivity.bubblePool.getAvailableItemCount());
		assertEquals(0, activity.camera.getXMin(), 0);
		assertEquals(800, activity.camera.getYMax(), 0);
	}

	@Test
	public void pausingStopsSpawningAndTheMicrophoneAndResumingRestartsIt() {
		grantMicrophone();
		// Launched through a controller so the test can pause and resume the activity.
		final ActivityController<MainActivity> controller = Game.launch(1);
		final MainActivity activity = Game.playing(controller);
		final Microphone started = Microphone.latest;
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, started.getState());
		Game.touch(activity, TouchEvent.ACTION_DOWN, 240, 300);
		Game.play(activity, 0.05f);
		controller.pause();
		assertFalse(activity.bubbleScene.spawning);
		// Pause must release the recorder that was started; resume must start a different one
		// rather than reuse it.
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, started.getState());
		controller.resume();
		assertNotSame(started, Microphone.latest);
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, Microphone.latest.getState());
	}
}
