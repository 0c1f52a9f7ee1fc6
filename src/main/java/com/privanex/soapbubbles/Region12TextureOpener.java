/*
 * Asset texture opener whose path is fixed to gfx/region12.png.
 */
package com.privanex.soapbubbles;

final class Region12TextureOpener extends AssetTextureOpener
{
	Region12TextureOpener(final MainActivity activity)
	{
		super(activity, "gfx/region12.png");
	}
}
