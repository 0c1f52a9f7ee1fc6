/* Stand-in for AndEngine's Debug (no registry serves AndEngine): writes to the log. */
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
	public static void e(final Throwable pThrowable) {
		Log.e("AndEngine", "", pThrowable);
	}
}
