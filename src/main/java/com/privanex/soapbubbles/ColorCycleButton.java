/*
 * A tap moves to the next paint color, tints the color button and the bubble with it, and saves
 * the choice.
 */
package com.privanex.soapbubbles;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class ColorCycleButton extends org.andengine.entity.sprite.Sprite
{
	private BubbleScene scene;	// для доступа к родительскому классу
	private MainActivity activity;

	ColorCycleButton(final BubbleScene scene, final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion, final VertexBufferObjectManager vertexBufferObjectManager, final MainActivity activity)
    {
		// Ignores the passed width and height and always uses 60 × 205.86.
		super(pX, pY, 60, 205.86f, pTextureRegion, vertexBufferObjectManager);
		this.scene = scene;
		this.activity = activity;
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent sceneTouchEvent, final float touchAreaLocalX, final float touchAreaLocalY)
	{
		if(sceneTouchEvent.isActionDown())
		{
			// переключаем цвет краски
			scene.activity.colorIndex++;
	        // Wraps around: with colorCount 5, index 4 goes to 5 and then resets to 0.
	        if(scene.activity.colorIndex >= scene.activity.colorCount) scene.activity.colorIndex = 0;
	        scene.updateColors();
	        
	        // сохраняем настройки
			scene.activity.savePreferences();
		}
		
		// Consumes every touch action.
		return true;
	}

}
