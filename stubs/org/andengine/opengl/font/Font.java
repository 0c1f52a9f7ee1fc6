/* Stand-in for AndEngine's Font (no registry serves AndEngine): its glyphs are never drawn. */
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont {
	private final ITexture mTexture;

	Font(final ITexture pTexture) {
		this.mTexture = pTexture;
	}

	@Override
	public void load() {
		this.mTexture.load();
	}
}
