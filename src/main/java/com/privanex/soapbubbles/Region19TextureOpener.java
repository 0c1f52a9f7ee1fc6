/*
 * Asset texture opener whose path is fixed to gfx/region19.png.
 */
package com.privanex.soapbubbles;

final class Region19TextureOpener extends AssetTextureOpener
{
	Region19TextureOpener(final MainActivity activity)
	{
		super(activity, "gfx/region19.png");
	}
}
