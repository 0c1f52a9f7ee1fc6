/*
 * Asset texture opener whose path is fixed to gfx/region21.png.
 */
package com.privanex.soapbubbles;

final class Region21TextureOpener extends AssetTextureOpener
{
	Region21TextureOpener(final MainActivity activity)
	{
		super(activity, "gfx/region21.png");
	}
}
