/*
 * Asset texture opener whose path is fixed to gfx/region8.png.
 */
package com.privanex.soapbubbles;

final class Region8TextureOpener extends AssetTextureOpener
{
	Region8TextureOpener(final MainActivity activity)
	{
		super(activity, "gfx/region8.png");
	}
}
