/*
 * Asset texture opener whose path is fixed to gfx/region2.png.
 */
package com.privanex.soapbubbles;

final class Region2TextureOpener extends AssetTextureOpener
{
	Region2TextureOpener(final MainActivity activity)
	{
		super(activity, "gfx/region2.png");
	}
}
