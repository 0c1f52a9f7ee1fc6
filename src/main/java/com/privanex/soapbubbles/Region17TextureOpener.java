/*
 * Asset texture opener whose path is fixed to gfx/region17.png.
 */
package com.privanex.soapbubbles;

final class Region17TextureOpener extends AssetTextureOpener
{
	Region17TextureOpener(final MainActivity activity)
	{
		super(activity, "gfx/region17.png");
	}
}
