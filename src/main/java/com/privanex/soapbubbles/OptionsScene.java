package com.privanex.soapbubbles;

import org.andengine.entity.scene.Scene;

/**
 * The options screen; nothing opens it yet.
 */
final class OptionsScene extends Scene
{
	OptionsScene(final MainActivity activity)
	{
		super();
	}
}
