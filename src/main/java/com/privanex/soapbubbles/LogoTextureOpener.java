/*
 * Asset texture opener whose path is fixed to gfx/logo.png.
 */
package com.privanex.soapbubbles;

final class LogoTextureOpener extends AssetTextureOpener
{
	LogoTextureOpener(final MainActivity activity)
	{
		super(activity, "gfx/logo.png");
	}
}
