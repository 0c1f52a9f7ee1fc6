/*
 * Asset texture opener whose path is fixed to gfx/region7.png.
 */
package com.privanex.soapbubbles;

final class Region7TextureOpener extends AssetTextureOpener
{
	Region7TextureOpener(final MainActivity activity)
	{
		super(activity, "gfx/region7.png");
	}
}
