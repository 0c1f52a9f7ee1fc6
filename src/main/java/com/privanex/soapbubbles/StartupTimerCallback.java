/*
 * The timer unregisters itself the first time it fires, so it fires only once, and then hands over
 * to MainActivity.postUiUpdate.
 */
package com.privanex.soapbubbles;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

final class StartupTimerCallback implements ITimerCallback
{
	private final MainActivity activity;

	StartupTimerCallback(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onTimePassed(final TimerHandler pTimerHandler)
	{
		activity.getEngine().unregisterUpdateHandler(pTimerHandler);
		MainActivity.postUiUpdate(activity);
	}
}
