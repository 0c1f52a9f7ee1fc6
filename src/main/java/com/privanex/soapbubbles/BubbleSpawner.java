/*
 * Runs once per frame. It reads the microphone amplitude, decides whether foam should spawn, and
 * at most once per spawnInterval recycles a foam bubble with a random position offset, lifetime,
 * velocity, drift, scale and rotation.
 */
package com.privanex.soapbubbles;

import org.andengine.engine.handler.IUpdateHandler;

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
		// Wall-clock milliseconds are compared with lastSpawnTime and lastToggleTime.
		long currentTimeMillis = System.currentTimeMillis();
		
		double currentSoundLevel = 0;
		try
		{
			if(scene.activity.soundMeter != null)
			{
				// Without permission the level stays 0, which stops spawning unless a touch is
				// held.
				if(scene.activity.micPermissionGranted) currentSoundLevel = scene.activity.soundMeter.getAmplitude();
			}
		}
		catch(Exception e)
		{
			if(!scene.activity.recordPermissionChecked)
			{
				// The flag limits the recheck and retry to the first failure instead of every
				// frame.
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
    		// Example: amplitude 1500, no touch, microphone mode on and 500 ms since the toggle
    		// starts spawning.
    		scene.spawning = true; // Начинаем спавн
        }
        else if (currentSoundLevel <= 1000 && !scene.touchHeld)
        {
            // Microphone mode is not checked here, so a quiet frame with no touch always stops
            // spawning.
            scene.spawning = false; // Останавливаем спавн
        }

		// Спавним пену с интервалом
		if(currentTimeMillis - scene.lastSpawnTime > scene.spawnInterval && scene.spawning)
		{
			// Recorded before spawning, so the next foam waits a full interval.
			scene.lastSpawnTime = currentTimeMillis;
			
            // спавн пены
            FoamBubble foamBubble = MainActivity.obtainBubble(scene.activity);
            // Centers the foam horizontally on the bubble, 130 below the bubble's top.
            foamBubble.setPosition(foamBubble.activity.bubbleScene.bubble.getX() + foamBubble.activity.bubbleScene.bubble.getWidth()/2 - foamBubble.getWidth()/2, foamBubble.activity.bubbleScene.bubble.getY() + 130f - foamBubble.getHeight()/2);
			
            // nextInt(100)/100 is 0.00 to 0.99, so the lifetime is 1.00 to 1.99 seconds.
            foamBubble.modifierDuration = 1 + (float) foamBubble.activity.random.nextInt(100) / 100;
            // Unregistering, resetting and registering again restarts the animation on a recycled
            // bubble.
            foamBubble.unregisterEntityModifier(foamBubble.modifier);
            foamBubble.modifier.reset(foamBubble.modifierDuration, 1f, (float) foamBubble.activity.random.nextInt(100) / 100);
            foamBubble.registerEntityModifier(foamBubble.modifier);
            
            // Example with speedRange 50: velocityX is -50 to 49 and velocityY is -50 to -149, so
            // it always moves up. nextInt needs twice the range to be at least 1.
            foamBubble.velocityX = -foamBubble.speedRange + foamBubble.activity.random.nextInt((int) (foamBubble.speedRange*2));
            foamBubble.velocityY = -foamBubble.speedRange - foamBubble.activity.random.nextInt((int) (foamBubble.speedRange*2));  // вверх
            foamBubble.driftVelocity = -foamBubble.driftRange + foamBubble.activity.random.nextInt((int) (foamBubble.driftRange*2));   // вправо влево
            // Scale falls between 0.30 and 1.00.
            foamBubble.setScale((float) foamBubble.activity.random.nextInt(71) / 100 + 0.3f);
            foamBubble.setRotation(foamBubble.activity.random.nextInt(360));
            foamBubble.physicsHandler.setVelocity(foamBubble.velocityX, foamBubble.velocityY);
            
            // звук пены
            if(!scene.activity.microphoneMode) if(scene.activity.foamSound != null) scene.activity.foamSound.play();
            
            // Re-sorts so the new bubble's z index takes effect.
            scene.activity.bubbleScene.sortChildren();
		}		
		
	}

	@Override
	public final void reset()
	{
	}

}
