/* Stand-in for AndEngine's IEaseFunction (no registry serves AndEngine): the game only holds them. */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
}
