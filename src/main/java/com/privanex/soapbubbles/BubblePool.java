package com.privanex.soapbubbles;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Foam bubbles for the bubble scene, reused once they burst.
 */
final class BubblePool extends GenericPool<FoamBubble>
{
	private final MainActivity activity;
	private final ITextureRegion textureRegion;

	BubblePool(final MainActivity activity, final ITextureRegion textureRegion)
	{
		super();
		this.activity = activity;
		this.textureRegion = textureRegion;
	}

	@Override
	protected final FoamBubble onAllocatePoolItem()
	{
		final FoamBubble bubble = new FoamBubble(activity, textureRegion);
		// over the wand (10), so the foam comes out in front of its ring
		bubble.setZIndex(11);
		activity.bubbleScene.attachChild(bubble);
		return bubble;
	}

	@Override
	protected final void onHandleObtainItem(final FoamBubble bubble)
	{
		bubble.setVisible(true);
		bubble.setIgnoreUpdate(false);
	}
}
