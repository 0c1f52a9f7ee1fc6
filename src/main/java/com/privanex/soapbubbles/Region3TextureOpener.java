/*
 * Asset texture opener whose path is fixed to gfx/region3.png.
 */
package com.privanex.soapbubbles;

final class Region3TextureOpener extends AssetTextureOpener
{
	Region3TextureOpener(final MainActivity activity)
	{
		super(activity, "gfx/region3.png");
	}
}
