/*
 * Asset texture opener whose path is fixed to gfx/region14.png.
 */
package com.privanex.soapbubbles;

final class Region14TextureOpener extends AssetTextureOpener
{
	Region14TextureOpener(final MainActivity activity)
	{
		super(activity, "gfx/region14.png");
	}
}
