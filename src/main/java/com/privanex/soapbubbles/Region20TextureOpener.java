/*
 * Asset texture opener whose path is fixed to gfx/region20.png.
 */
package com.privanex.soapbubbles;

final class Region20TextureOpener extends AssetTextureOpener
{
	Region20TextureOpener(final MainActivity activity)
	{
		super(activity, "gfx/region20.png");
	}
}
