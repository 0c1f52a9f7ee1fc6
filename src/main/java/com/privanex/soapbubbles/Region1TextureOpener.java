/*
 * Asset texture opener whose path is fixed to gfx/region1.png.
 */
package com.privanex.soapbubbles;

final class Region1TextureOpener extends AssetTextureOpener
{
	Region1TextureOpener(final MainActivity activity)
	{
		super(activity, "gfx/region1.png");
	}
}
