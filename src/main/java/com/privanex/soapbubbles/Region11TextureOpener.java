/*
 * Asset texture opener whose path is fixed to gfx/region11.png.
 */
package com.privanex.soapbubbles;

final class Region11TextureOpener extends AssetTextureOpener
{
	Region11TextureOpener(final MainActivity activity)
	{
		super(activity, "gfx/region11.png");
	}
}
