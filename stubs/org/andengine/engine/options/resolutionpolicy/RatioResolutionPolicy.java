/* Stand-in for AndEngine's RatioResolutionPolicy (no registry serves AndEngine): there is no surface
 * to measure. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pRatio) {
	}
}
