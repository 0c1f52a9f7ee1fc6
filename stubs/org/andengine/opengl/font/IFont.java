/* Stand-in for AndEngine's IFont (no registry serves AndEngine). */
package org.andengine.opengl.font;

public interface IFont {
	void load();
}
