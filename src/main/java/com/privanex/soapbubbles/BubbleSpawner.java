package com.privanex.soapbubbles;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Runs every frame. It decides whether spawning is on and emits at most one foam bubble per frame.
 */
final class BubbleSpawner implements IUpdateHandler
{
	private BubbleScene scene;	// для доступа к родительскому классу
	private MainActivity activity;

	BubbleSpawner(final BubbleScene scene, final MainActivity activity)
    {
		this.scene = scene;
		this.activity = activity;
	}

	@Override
	public final void onUpdate(final float pSecondsElapsed)
	{
		long currentTimeMillis = System.currentTimeMillis();
		
		// Stays 0 when there is no meter, no permission, or the read fails, so sound cannot start
		// spawning.
		double currentSoundLevel = 0;
		try
		{
			if(scene.activity.soundMeter != null)
			{
				if(scene.activity.micPermissionGranted) currentSoundLevel = scene.activity.soundMeter.getAmplitude();
			}
		}
		catch(Exception e)
		{
			// The flag limits the permission re-check and retry to the first failure; later
			// failures only leave the level at 0.
			if(!scene.activity.recordPermissionChecked)
			{
				scene.activity.recordPermissionChecked = true;
				
				// повторно проверяем разрешение на запись звука
				scene.activity.checkRecordPermission();
				
				try
				{
					if(scene.activity.soundMeter != null)
				    {
						if(scene.activity.micPermissionGranted) currentSoundLevel = scene.activity.soundMeter.getAmplitude();
				    }
				}
				catch(Exception e0)	{ }
			}		
		}

		// Проверяем уровень звука
        if(currentSoundLevel > 1000 && !scene.touchHeld && scene.activity.microphoneMode && currentTimeMillis - scene.lastToggleTime > 400)
        {
    		scene.spawning = true; // Начинаем спавн
        }
        else if (currentSoundLevel <= 1000 && !scene.touchHeld)
        {
            scene.spawning = false; // Останавливаем спавн
        }

		// Спавним пену с интервалом
		if(currentTimeMillis - scene.lastSpawnTime > scene.spawnInterval && scene.spawning)
		{
			scene.lastSpawnTime = currentTimeMillis;
			
            // спавн пены
            FoamBubble bubbleB = MainActivity.obtainBubble(scene.activity);
            // Centred horizontally on the bubble, with its centre 130 px below the bubble's top.
            bubbleB.setPosition(bubbleB.activity.bubbleScene.bubble.getX() + bubbleB.activity.bubbleScene.bubble.getWidth()/2 - bubbleB.getWidth()/2, bubbleB.activity.bubbleScene.bubble.getY() + 130f - bubbleB.getHeight()/2);
			
            // Duration between 1.00 and 1.99.
            bubbleB.modifierDuration = 1 + (float) bubbleB.activity.random.nextInt(100) / 100;
            // The modifier is detached, reset and attached again so it restarts on the reused
            // foam.
            bubbleB.unregisterEntityModifier(bubbleB.modifier);
            bubbleB.modifier.reset(bubbleB.modifierDuration, 1f, (float) bubbleB.activity.random.nextInt(100) / 100);
            bubbleB.registerEntityModifier(bubbleB.modifier);
            
            // X speed ranges from -speedRange to speedRange - 1. Both ranges must be at least 0.5,
            // or nextInt receives a bound of 0 and throws.
            bubbleB.velocityX = -bubbleB.speedRange + bubbleB.activity.random.nextInt((int) (bubbleB.speedRange*2));
            // Always negative: with speedRange 50, Y speed ranges from -50 to -149.
            bubbleB.velocityY = -bubbleB.speedRange - bubbleB.activity.random.nextInt((int) (bubbleB.speedRange*2));  // вверх
            bubbleB.driftVelocity = -bubbleB.driftRange + bubbleB.activity.random.nextInt((int) (bubbleB.driftRange*2));   // вправо влево
            // Scale between 0.30 and 1.00.
            bubbleB.setScale((float) bubbleB.activity.random.nextInt(71) / 100 + 0.3f);
            bubbleB.setRotation(bubbleB.activity.random.nextInt(360));
            bubbleB.physicsHandler.setVelocity(bubbleB.velocityX, bubbleB.velocityY);
            
            // звук пены
            if(!scene.activity.microphoneMode) if(scene.activity.foamSound != null) scene.activity.foamSound.play();
            
            // Re-sorts so the new foam's z-index takes effect.
            scene.activity.bubbleScene.sortChildren();
		}		
		
	}

	@Override
	public final void reset()
	{
	}

}
