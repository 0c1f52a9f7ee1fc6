/* Stand-in for AndEngine's TextureManager (no registry serves AndEngine): no GL, nothing to manage. */
package org.andengine.opengl.texture;

public class TextureManager {
}
