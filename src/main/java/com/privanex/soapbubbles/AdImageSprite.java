/*
 * Draws a downloaded banner image with dithering and sends each touch-down to the banner via its
 * loader.
 */
package com.privanex.soapbubbles;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class AdImageSprite extends Sprite
{
	private BannerImageLoader owner;
	
	
	AdImageSprite(final BannerImageLoader loader, final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion, final VertexBufferObjectManager vertexBufferObjectManager)
	{
			// The y argument is ignored; the sprite is always placed at y 0.
			super(pX, 0, pWidth, pHeight, pTextureRegion, vertexBufferObjectManager);
			owner = loader;	
	}
	
	@Override
	protected final void preDraw(final GLState pGLState, final Camera pCamera)
	{
		super.preDraw(pGLState, pCamera);
		pGLState.enableDither();
	}
	
	@Override
    public final boolean onAreaTouched(final TouchEvent sceneTouchEvent, final float touchAreaLocalX, final float touchAreaLocalY)
    {
    	if(sceneTouchEvent.isActionDown())
        {
    		// Reaches the AdBanner through the loader that created this sprite.
    		owner.owner.openAdLink();
        }
    	
        // Consumes every touch action.
        return true;
    }
}
