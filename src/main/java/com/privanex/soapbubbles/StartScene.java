/*
 * Draws the logo on black as a 256-pixel square placed 128 pixels up and left of the screen
 * centre, and listens to its own touches. Only a finger going down calls maybeShowAd; every touch
 * event is reported as handled, moves and ups included.
 */
package com.privanex.soapbubbles;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/**
 * The start screen; a touch returns to the game, through an interstitial when one is due.
 */
final class StartScene extends Scene implements IOnSceneTouchListener
{
	private final MainActivity activity;

	StartScene(final MainActivity activity)
	{
		super();
		this.activity = activity;
		this.setBackground(new Background(0, 0, 0));
		if(activity.logoRegion != null) this.attachChild(new Sprite(MainActivity.screenWidth/2 - 128, MainActivity.screenHeight/2 - 128, 256, 256, activity.logoRegion, activity.vertexBufferObjectManager));
		this.setOnSceneTouchListener(this);
	}

	@Override
	public final boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent)
	{
		if(pSceneTouchEvent.isActionDown()) activity.maybeShowAd();
		return true;
	}
}
