/* Stand-in for AndEngine's Color (no registry serves AndEngine): red, green, blue and alpha in 0..1. */
package org.andengine.util.color;

/**
 * Keeps four float channels, alpha 1 from the three-argument constructor; equality compares all
 * four, while toString prints hex RGB only.
 */
public class Color {
	private float mRed, mGreen, mBlue, mAlpha;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		this.set(pRed, pGreen, pBlue, 1);
	}

	public void set(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
		this.mAlpha = pAlpha;
	}

	public float getRed() {
		return this.mRed;
	}

	public float getGreen() {
		return this.mGreen;
	}

	public float getBlue() {
		return this.mBlue;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	@Override
	public boolean equals(final Object pObject) {
		if(!(pObject instanceof Color)) {
			return false;
		}
		final Color other = (Color) pObject;
		return this.mRed == other.mRed && this.mGreen == other.mGreen && this.mBlue == other.mBlue && this.mAlpha == other.mAlpha;
	}

	@Override
	public int hashCode() {
		return java.util.Arrays.hashCode(new float[] { this.mRed, this.mGreen, this.mBlue, this.mAlpha });
	}

	@Override
	public String toString() {
		return String.format("#%02x%02x%02x", Math.round(this.mRed * 255), Math.round(this.mGreen * 255), Math.round(this.mBlue * 255));
	}
}
