/* Stand-in for AndEngine's GLState (no registry serves AndEngine): there is no GL state. */
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() {
	}
}
