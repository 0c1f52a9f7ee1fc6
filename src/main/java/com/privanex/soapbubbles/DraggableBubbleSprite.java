/*
 * Lets one pointer drag the bubble by shifting it, on each move event, by how far the touch moved
 * since the last event. Touch-down records the pointer and a reference point in the scene, and up
 * ends the drag.
 */
package com.privanex.soapbubbles;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class DraggableBubbleSprite extends Sprite
{
	private BubbleScene scene;	// для доступа к родительскому классу
	private MainActivity activity;


	DraggableBubbleSprite(final BubbleScene scene, final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion, final VertexBufferObjectManager vertexBufferObjectManager, final MainActivity activity)
    {
		super(pX, pY, pWidth, pHeight, pTextureRegion, vertexBufferObjectManager);
		this.scene = scene;
		this.activity = activity;
	}

	@Override
	protected final void preDraw(final GLState pGLState, final Camera pCamera)
    {
		super.preDraw(pGLState, pCamera);
		pGLState.enableDither();
	}
	
	@Override 
	public final boolean onAreaTouched(final TouchEvent sceneTouchEvent, final float touchAreaLocalX, final float touchAreaLocalY)
	{
		if(sceneTouchEvent.isActionDown())
		{
			scene.dragging = true;
			// The reference is the touch position minus half the sprite size; only the difference
			// between successive references is used.
			scene.dragOffsetX = sceneTouchEvent.getX() - this.getWidth() /2;
			scene.dragOffsetY = sceneTouchEvent.getY() - this.getHeight() /2;
			MainActivity.logDebug("DOwn");
			MainActivity.logDebug(Float.toString(scene.dragOffsetX));
			MainActivity.logDebug(Float.toString(scene.dragOffsetY));
			// Later move events from other pointers are ignored.
			scene.dragPointerId = sceneTouchEvent.getPointerID();
		}
		
		if(sceneTouchEvent.isActionMove() && scene.dragging && scene.dragPointerId == sceneTouchEvent.getPointerID())
		{
			// Координаты относительно начальной точки
			float deltaX = sceneTouchEvent.getX() - this.getWidth() /2 - scene.dragOffsetX;
			// The half-size terms cancel, so this is the movement since the last event. Example: a
			// previous x of 300 and a current x of 310 give deltaX = 10.
			float deltaY = sceneTouchEvent.getY() - this.getHeight() /2 - scene.dragOffsetY;

			MainActivity.logDebug(Float.toString(deltaX));
			MainActivity.logDebug(Float.toString(deltaY));

			// Moves the bubble by the delta rather than to the touch, so the grab point stays
			// under the finger.
			scene.bubble.setPosition(scene.bubble.getX() + deltaX, scene.bubble.getY() + deltaY);
			// Resets the reference, so the next delta counts only the new movement.
			scene.dragOffsetX = sceneTouchEvent.getX() - this.getWidth() /2;
			scene.dragOffsetY = sceneTouchEvent.getY() - this.getHeight() /2;
		}
		
	      // Any up event ends the drag, whatever its pointer.
	      if(sceneTouchEvent.isActionUp())
	    	  scene.dragging = false;
		// Consumes every touch action.
		return true;
	}

}
