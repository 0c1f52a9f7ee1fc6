package com.privanex.soapbubbles;

/**
 * The game's part of the back button: the game is left for the start scene.
 */
final class GameScene
{
	private final MainActivity activity;

	GameScene(final MainActivity activity)
	{
		this.activity = activity;
	}

	final void handleBack()
	{
		activity.getEngine().setScene(activity.startScene);
		activity.currentSceneName = activity.startSceneName;
	}
}
