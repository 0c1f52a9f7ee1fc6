/*
 * Wraps a bitmap so AndEngine can size a texture from it; width and height are read from the
 * bitmap on every call, never cached.
 */
package com.privanex.soapbubbles;

import android.graphics.Bitmap;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * A downloaded banner image as a texture source.
 */
final class BitmapTextureSource implements IBitmapTextureAtlasSource
{
	private final Bitmap bitmap;

	BitmapTextureSource(final Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	@Override
	public final int getTextureWidth()
	{
		return bitmap.getWidth();
	}

	@Override
	public final int getTextureHeight()
	{
		return bitmap.getHeight();
	}
}
