/*
 * Asset texture opener whose path is fixed to gfx/region16.png.
 */
package com.privanex.soapbubbles;

final class Region16TextureOpener extends AssetTextureOpener
{
	Region16TextureOpener(final MainActivity activity)
	{
		super(activity, "gfx/region16.png");
	}
}
