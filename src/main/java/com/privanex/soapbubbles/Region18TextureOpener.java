/*
 * Asset texture opener whose path is fixed to gfx/region18.png.
 */
package com.privanex.soapbubbles;

final class Region18TextureOpener extends AssetTextureOpener
{
	Region18TextureOpener(final MainActivity activity)
	{
		super(activity, "gfx/region18.png");
	}
}
