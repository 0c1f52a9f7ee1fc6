package com.privanex.soapbubbles;

import android.app.AlertDialog;

/**
 * The ads consent dialog, as its links and buttons see it.
 */
final class ConsentDialog
{
	final MainActivity mainActivity;
	AlertDialog dialog;

	ConsentDialog(final MainActivity mainActivity)
	{
		this.mainActivity = mainActivity;
	}
}
