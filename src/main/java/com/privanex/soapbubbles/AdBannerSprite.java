/*
 * Draws the placeholder banner with dithering and passes each touch-down to AdBanner.openAdLink.
 */
package com.privanex.soapbubbles;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class AdBannerSprite extends Sprite
{
	private AdBanner owner;
	private MainActivity activity;
	
	
	AdBannerSprite(final AdBanner banner, final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion, final VertexBufferObjectManager vertexBufferObjectManager, final MainActivity activity)
	{
			// The y argument is ignored, so the sprite always sits at the top of the HUD.
			super(pX, 0, pWidth, pHeight, pTextureRegion, vertexBufferObjectManager);
			owner = banner;
			this.activity = activity;		
	}
	
	@Override protected final void preDraw(final GLState pGLState, final Camera pCamera)
	{
		super.preDraw(pGLState, pCamera);
		// Dithering is switched on after the parent's setup, on every draw of this sprite.
		pGLState.enableDither();
	}
	
	@Override
    public final boolean onAreaTouched(final TouchEvent sceneTouchEvent, final float touchAreaLocalX, final float touchAreaLocalY)
    {
    	// Only the down action opens the link, so one tap does not fire again on move or up.
    	if(sceneTouchEvent.isActionDown())
        {
    		owner.openAdLink();
        }
    	
        // Returns true for every action, so the touch is consumed.
        return true;
    }
}
