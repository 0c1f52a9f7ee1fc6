package com.privanex.soapbubbles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void withConsentStoredTheGameStartsOnTheBubbleScene() {
		final MainActivity activity = Game.playing();
		assertEquals("gameScene", activity.currentSceneName);
		assertNotNull(activity.bubbleScene.bubble);
	}

	@Test
	public void withoutConsentTheDialogShowsAfterASecond() {
		final MainActivity activity = Game.launch(0).get();
		Game.waitFor(activity, () -> activity.loadingDone);
		Game.play(activity, 1.1f);
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());
	}
}
