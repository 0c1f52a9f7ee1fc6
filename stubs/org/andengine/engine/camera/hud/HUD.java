/* Stand-in for AndEngine's HUD (no registry serves AndEngine): a scene drawn and touched over the
 * engine's scene. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
