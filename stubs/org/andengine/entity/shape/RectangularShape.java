/* Stand-in for AndEngine's RectangularShape (no registry serves AndEngine): an entity with a size
 * that can be a touch area. Nothing is drawn. */
package org.andengine.entity.shape;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public abstract class RectangularShape extends Entity {
	protected float mWidth, mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
	}

	protected void preDraw(final GLState pGLState, final Camera pCamera) {
	}

	/** Whether a point in scene coordinates lies on the shape, unscaled and unrotated. */
	public boolean contains(final float pX, final float pY) {
		final float x = pX - this.getSceneX();
		final float y = pY - this.getSceneY();
		return x >= 0 && x < this.mWidth && y >= 0 && y < this.mHeight;
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
