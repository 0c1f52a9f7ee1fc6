/* Stand-in for AndEngine's IEntityModifier (no registry serves AndEngine). */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public interface IEntityModifier {
	void onUpdate(float pSecondsElapsed, Entity pEntity);

	boolean isFinished();

	interface IEntityModifierListener {
		void onModifierFinished(IEntityModifier pModifier, Entity pEntity);
	}
}
