/* Stand-in for AndEngine's AlphaModifier (no registry serves AndEngine): fades its entity's alpha
 * linearly over its duration, then tells its listener. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Unlike AndEngine's modifier, this one reports no start: the listener hears only the finish, once
 * the elapsed time is clamped to the duration.
 */
public class AlphaModifier implements IEntityModifier {
	private final IEntityModifierListener mListener;
	private float mDuration, mFromAlpha, mToAlpha, mSecondsElapsed;
	private boolean mFinished;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha, final IEntityModifierListener pListener) {
		this.mListener = pListener;
		this.reset(pDuration, pFromAlpha, pToAlpha);
	}

	public void reset(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		this.mDuration = pDuration;
		this.mFromAlpha = pFromAlpha;
		this.mToAlpha = pToAlpha;
		this.mSecondsElapsed = 0;
		this.mFinished = false;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		if(this.mFinished) {
			return;
		}
		this.mSecondsElapsed = Math.min(this.mDuration, this.mSecondsElapsed + pSecondsElapsed);
		pEntity.setAlpha(this.mFromAlpha + (this.mToAlpha - this.mFromAlpha) * this.mSecondsElapsed / this.mDuration);
		if(this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			this.mListener.onModifierFinished(this, pEntity);
		}
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}
}
