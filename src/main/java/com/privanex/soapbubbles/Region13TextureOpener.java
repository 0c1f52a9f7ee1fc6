/*
 * Asset texture opener whose path is fixed to gfx/region13.png.
 */
package com.privanex.soapbubbles;

final class Region13TextureOpener extends AssetTextureOpener
{
	Region13TextureOpener(final MainActivity activity)
	{
		super(activity, "gfx/region13.png");
	}
}
