/*
 * Robolectric tests of start-up and navigation: where the game starts with and without stored
 * consent, how back moves between the scenes and ends the activity, and that a setting saved
 * before a restart is loaded after it.
 */
package com.privanex.soapbubbles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void withConsentStoredTheGameStartsOnTheBubbleSceneWithTheWandAndThreeButtons() {
		final MainActivity activity = Game.playing();
		assertEquals("gameScene", activity.currentSceneName);
		assertFalse(activity.splashScene.shown);
		// The bubble scene's child order is fixed: reset, sound and colour buttons at 0 to 2, then
		// the wand at 3; other tests find the buttons by these indexes.
		assertTrue(activity.bubbleScene.getChildByIndex(0) instanceof ResetButton);
		assertTrue(activity.bubbleScene.getChildByIndex(1) instanceof SoundToggleButton);
		assertTrue(activity.bubbleScene.getChildByIndex(2) instanceof ColorCycleButton);
		assertSame(activity.bubbleScene.bubble, activity.bubbleScene.getChildByIndex(3));
	}

	@Test
	public void withoutConsentTheConsentDialogShowsAfterASecondOverTheLoadingScreen() {
		final MainActivity activity = Game.launch(0).get();
		Game.loaded(activity);
		// No dialog after 0.9 s, but one by 1.1 s, with the loading view still visible.
		Game.play(activity, 0.9f);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Game.play(activity, 0.2f);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());
	}

	@Test
	public void backLeavesTheGameForTheStartSceneATouchReturnsAndBackThereEndsTheActivity() {
		final MainActivity activity = Game.playing();
		activity.onBackPressed();
		assertSame(activity.startScene, activity.getEngine().getScene());
		Game.tap(activity, 240, 400);
		assertSame(activity.bubbleScene, activity.getEngine().getScene());
		// Back from the game leads to the start scene again rather than out; a second back there
		// finishes the activity.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void preferencesSavedBeforeARestartAreLoadedAfterIt() {
		final ActivityController<MainActivity> controller = Game.launch(1);
		Game.tap(Game.playing(controller), 440, 800);
		// The tap stored colorMode 1; after destroy, a new activity must restore index 1 and its
		// colour.
		controller.pause().stop().destroy();
		final MainActivity activity = Game.playing();
		assertEquals(1, activity.colorIndex);
		assertEquals(activity.colors.get(1), activity.bubbleScene.bubble.getColor());
	}
}
