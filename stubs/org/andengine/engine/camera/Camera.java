/* Stand-in for AndEngine's Camera (no registry serves AndEngine): the visible bounds and the HUD. */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

/**
 * Holds only the bounds and the HUD, with none of the projection or touch conversion that
 * AndEngine's Camera does.
 */
public class Camera {
	private float mXMin, mXMax, mYMin, mYMax;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.set(pX, pY, pX + pWidth, pY + pHeight);
	}

	public void set(final float pXMin, final float pYMin, final float pXMax, final float pYMax) {
		this.mXMin = pXMin;
		this.mYMin = pYMin;
		this.mXMax = pXMax;
		this.mYMax = pYMax;
	}

	public float getXMin() {
		return this.mXMin;
	}

	public float getYMax() {
		return this.mYMax;
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
	}
}
