package com.privanex.soapbubbles;

import org.andengine.entity.Entity;

/**
 * The foam drawn on the bubble scene.
 */
final class DrawSurface
{
	private final MainActivity activity;

	DrawSurface(final MainActivity activity)
	{
		this.activity = activity;
	}

	// returns every foam bubble on the screen to the pool
	final void clear()
	{
		for(int i = 0; i < activity.bubbleScene.getChildCount(); i++)
		{
			final Entity child = activity.bubbleScene.getChildByIndex(i);
			if(child instanceof FoamBubble && child.isVisible()) MainActivity.recycleBubble(activity, (FoamBubble) child);
		}
	}
}
