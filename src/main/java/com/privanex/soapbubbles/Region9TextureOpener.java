/*
 * Asset texture opener whose path is fixed to gfx/region9.png.
 */
package com.privanex.soapbubbles;

final class Region9TextureOpener extends AssetTextureOpener
{
	Region9TextureOpener(final MainActivity activity)
	{
		super(activity, "gfx/region9.png");
	}
}
