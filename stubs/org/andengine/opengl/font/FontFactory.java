/* Stand-in for AndEngine's FontFactory (no registry serves AndEngine): opens the font asset, so a
 * missing one fails as on a device. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {
	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) throws IOException {
		pAssetManager.open(pAssetPath).close();
		return new Font(pTexture);
	}
}
