package com.privanex.soapbubbles;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * A scene touch down starts spawning and an up or a cancel stops it. touchHeld keeps the sound
 * check in BubbleSpawner from overriding a held finger.
 */
final class SceneTouchListener implements IOnSceneTouchListener
{
	private BubbleScene scene;	// для доступа к родительскому классу
	private MainActivity activity;

	SceneTouchListener(final BubbleScene scene, final MainActivity activity)
    {
		this.scene = scene;
		this.activity = activity;
	}

	@Override
	public final boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent)
	{
        if(pSceneTouchEvent.isActionDown())
        {
    		scene.touchHeld = true;
    		scene.spawning = true;  // Начинаем спавн
        }
        else if(pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel())
        {
    		scene.touchHeld = false;
    		scene.spawning = false; // Останавливаем спавн
        }
		// Always reports the touch as handled.
		return true;
	}

}
