package com.privanex.soapbubbles;

import android.content.DialogInterface;

/**
 * When the dialog closes, the game goes on: with consent it loads the ads and starts, without it
 * asks again.
 */
final class ConsentDismissListener implements DialogInterface.OnDismissListener
{
	private final ConsentDialog consentDialog;

	ConsentDismissListener(final ConsentDialog consentDialog)
	{
		this.consentDialog = consentDialog;
	}

	@Override
	public final void onDismiss(final DialogInterface dialog)
	{
		consentDialog.mainActivity.hideLoadingScreen();
		MainActivity.postUiUpdate(consentDialog.mainActivity);
	}
}
