/*
 * Asset texture opener whose path is fixed to gfx/region10.png.
 */
package com.privanex.soapbubbles;

final class Region10TextureOpener extends AssetTextureOpener
{
	Region10TextureOpener(final MainActivity activity)
	{
		super(activity, "gfx/region10.png");
	}
}
