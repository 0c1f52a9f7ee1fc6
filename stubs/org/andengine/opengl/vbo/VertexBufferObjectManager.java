/* Stand-in for AndEngine's VertexBufferObjectManager (no registry serves AndEngine): no GL buffers. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
