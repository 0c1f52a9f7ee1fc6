/* Stand-in for AndEngine's ITexture (no registry serves AndEngine). */
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	void load();
}
