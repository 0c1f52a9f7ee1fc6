/* Stand-in for AndEngine's FontManager (no registry serves AndEngine): no GL, nothing to manage. */
package org.andengine.opengl.font;

public class FontManager {
}
