/*
 * A tap switches microphone mode when record permission is granted. It updates the button tint and
 * saves the setting; without permission it asks for it instead.
 */
package com.privanex.soapbubbles;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class SoundToggleButton extends org.andengine.entity.sprite.Sprite
{
	private BubbleScene scene;	// для доступа к родительскому классу
	private MainActivity activity;

	SoundToggleButton(final BubbleScene scene, final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion, final VertexBufferObjectManager vertexBufferObjectManager, final MainActivity activity)
    {
		// Ignores the passed x and size and always uses x 80 with 60 × 60.
		super(80, pY, 60, 60, pTextureRegion, vertexBufferObjectManager);
		this.scene = scene;
		this.activity = activity;
	}
	
	@Override
	public final boolean onAreaTouched(final TouchEvent sceneTouchEvent, final float touchAreaLocalX, final float touchAreaLocalY)
	{
		if(sceneTouchEvent.isActionDown())
		{
			// Without permission the mode stays as is, and only the permission request runs.
			if(scene.activity.micPermissionGranted)
		    {
				// переключаем режим реакции на звук
				if(scene.activity.microphoneMode)
				{
					scene.activity.microphoneMode = false;
					// Grey matches the tint BubbleScene sets when the mode is off.
					this.setColor(0.5f, 0.5f, 0.5f);
				}
				else
				{
					// Recorded only when turning the mode on, so BubbleSpawner waits 400 ms before
					// sound can start spawning.
					scene.lastToggleTime = System.currentTimeMillis(); // Обновляем время переключения
					scene.activity.microphoneMode = true;
					this.setColor(1.0f, 1.0f, 1.0f);
				}
				
				// сохраняем настройки
				scene.activity.savePreferences();
		    }
		    else
		    {
		    	// разрешить запись в Разрешения ОС
		    	scene.activity.requestRecordPermission();
		    }	
		}
		
		// Consumes every touch action.
		return true;
	}

}
