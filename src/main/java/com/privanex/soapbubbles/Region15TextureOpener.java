/*
 * Asset texture opener whose path is fixed to gfx/region15.png.
 */
package com.privanex.soapbubbles;

final class Region15TextureOpener extends AssetTextureOpener
{
	Region15TextureOpener(final MainActivity activity)
	{
		super(activity, "gfx/region15.png");
	}
}
