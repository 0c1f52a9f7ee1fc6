/*
 * A tap resets mode to 0, restores the camera to the full screen, clears the drawing surface and
 * stops spawning.
 */
package com.privanex.soapbubbles;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class ResetButton extends Sprite
{
	private BubbleScene scene;	// для доступа к родительскому классу
	private MainActivity activity;

	ResetButton(final BubbleScene scene, final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion, final VertexBufferObjectManager vertexBufferObjectManager, final MainActivity activity)
    {
		// Ignores the passed x and size and always uses x 10 with 60 × 60.
		super(10, pY, 60, 60, pTextureRegion, vertexBufferObjectManager);
		this.scene = scene;
		this.activity = activity;
	}

	@Override 
	public final boolean onAreaTouched(final TouchEvent sceneTouchEvent, final float touchAreaLocalX, final float touchAreaLocalY)
	{
		if(sceneTouchEvent.isActionDown())
		{

			// Set through the activity's scene reference, while spawning below is set on the scene
			// this button was built with.
			scene.activity.bubbleScene.mode = 0;
			
			// сбрасываем границы камеры
			scene.activity.camera.set(0, 0, MainActivity.screenWidth, MainActivity.screenHeight);
			
			scene.activity.drawSurface.clear();

			// Поставить на паузу спавн
			scene.spawning = false;
			
		}
		
		// Consumes every touch action.
		return true;
	}

}
