package com.privanex.soapbubbles;

/**
 * Loads the settings, textures, fonts and sounds and builds the game, off the UI thread.
 */
final class LoadThread extends Thread
{
	private final MainActivity activity;

	LoadThread(final MainActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		activity.loadPreferences();
		activity.loadTextures();
		activity.checkRecordPermission();
		if(activity.micPermissionGranted) activity.startMicrophone();
		activity.createGameObjects();
		MainActivity.markLoadingDone(activity, true);
	}
}
