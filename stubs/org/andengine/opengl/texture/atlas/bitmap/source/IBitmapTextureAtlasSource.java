/* Stand-in for AndEngine's IBitmapTextureAtlasSource (no registry serves AndEngine). */
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
	int getTextureWidth();

	int getTextureHeight();
}
