/*
 * Asset texture opener whose path is fixed to gfx/region5.png.
 */
package com.privanex.soapbubbles;

final class Region5TextureOpener extends AssetTextureOpener
{
	Region5TextureOpener(final MainActivity activity)
	{
		super(activity, "gfx/region5.png");
	}
}
