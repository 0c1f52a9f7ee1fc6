/*
 * Asset texture opener whose path is fixed to gfx/region4.png.
 */
package com.privanex.soapbubbles;

final class Region4TextureOpener extends AssetTextureOpener
{
	Region4TextureOpener(final MainActivity activity)
	{
		super(activity, "gfx/region4.png");
	}
}
