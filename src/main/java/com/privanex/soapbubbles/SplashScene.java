package com.privanex.soapbubbles;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;

/**
 * The logo, shown once the game is loaded until the first ad or the game replaces it.
 */
final class SplashScene extends Scene
{
	private final MainActivity activity;
	boolean shown;
	private boolean dismissed;

	SplashScene(final MainActivity activity)
	{
		super();
		this.activity = activity;
		this.setBackground(new Background(0, 0, 0));
		if(activity.logoRegion != null) this.attachChild(new Sprite(MainActivity.screenWidth/2 - 128, MainActivity.screenHeight/2 - 128, 256, 256, activity.logoRegion, activity.vertexBufferObjectManager));
	}

	final void show()
	{
		activity.getEngine().setScene(this);
		shown = true;
	}

	final void hide()
	{
		shown = false;
	}

	// hides the splash for good
	final void close()
	{
		hide();
		dismissed = true;
	}

	final boolean isDismissed()
	{
		return dismissed;
	}
}
