package com.privanex.soapbubbles;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

/**
 * Opens one image of the assets for a texture; each texture opener names its image.
 */
class AssetTextureOpener implements IInputStreamOpener
{
	private final MainActivity activity;
	private final String path;

	AssetTextureOpener(final MainActivity activity, final String path)
	{
		this.activity = activity;
		this.path = path;
	}

	@Override
	public final InputStream open() throws IOException
	{
		return activity.getAssets().open(path);
	}
}
