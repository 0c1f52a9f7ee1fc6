/*
 * A foam bubble moves by a PhysicsHandler registered on itself, which applies its velocity and
 * acceleration on each update. Its fade modifier names this bubble as its listener, so when the
 * fade ends the bubble goes back to the pool through MainActivity.recycleBubble. The fade is built
 * once in the constructor, from 1 to 0 alpha over modifierDuration as it is at that moment.
 */
package com.privanex.soapbubbles;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * A foam bubble of the pool: it rises with its velocity, drifts sideways and fades; once faded it
 * bursts and goes back to the pool.
 */
final class FoamBubble extends Sprite implements IEntityModifier.IEntityModifierListener
{
	final MainActivity activity;
	final AlphaModifier modifier;
	float modifierDuration;
	float velocityX, velocityY;
	float speedRange;
	float driftVelocity;	// sideways acceleration
	float driftRange;
	final PhysicsHandler physicsHandler;

	FoamBubble(final MainActivity activity, final ITextureRegion textureRegion)
	{
		super(0, 0, textureRegion.getWidth(), textureRegion.getHeight(), textureRegion, activity.vertexBufferObjectManager);
		this.activity = activity;
		modifierDuration = 1;
		speedRange = 50;
		driftRange = 20;
		modifier = new AlphaModifier(modifierDuration, 1f, 0f, this);
		physicsHandler = new PhysicsHandler(this);
		this.registerUpdateHandler(physicsHandler);
	}

	@Override
	protected final void onManagedUpdate(final float pSecondsElapsed)
	{
		// Set before the base update so that this frame's physics step already uses the current
		// drift.
		physicsHandler.setAccelerationX(driftVelocity);
		super.onManagedUpdate(pSecondsElapsed);
	}

	@Override
	public final void onModifierFinished(final IEntityModifier pModifier, final Entity pEntity)
	{
		MainActivity.recycleBubble(activity, this);
	}
}
