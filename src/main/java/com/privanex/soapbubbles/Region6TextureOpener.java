/*
 * Asset texture opener whose path is fixed to gfx/region6.png.
 */
package com.privanex.soapbubbles;

final class Region6TextureOpener extends AssetTextureOpener
{
	Region6TextureOpener(final MainActivity activity)
	{
		super(activity, "gfx/region6.png");
	}
}
