package com.privanex.soapbubbles;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;

/**
 * The first scene: the logo, and a small logo under it as the loading indicator. Without a logo
 * (it failed to load) the scene stays empty.
 */
final class LoadingScene extends Scene
{
	private Sprite loadingIndicator;

	LoadingScene(final MainActivity activity)
	{
		super();
		this.setBackground(new Background(0, 0, 0));
		if(activity.logoRegion != null)
		{
			this.attachChild(new Sprite(MainActivity.screenWidth/2 - 128, MainActivity.screenHeight/2 - 128, 256, 256, activity.logoRegion, activity.vertexBufferObjectManager));
			loadingIndicator = new Sprite(MainActivity.screenWidth/2 - 16, MainActivity.screenHeight/2 + 160, 32, 32, activity.logoRegion, activity.vertexBufferObjectManager);
			loadingIndicator.setVisible(false);
			this.attachChild(loadingIndicator);
		}
	}

	final void showLoading()
	{
		if(loadingIndicator != null) loadingIndicator.setVisible(true);
	}
}
