/*
 * Stores consent mode 2 and saves it before dismissing the dialog, so whatever runs on dismiss
 * already sees the stored choice.
 */
package com.privanex.soapbubbles;

import android.view.View;

final class WithdrawConsentClickListener implements View.OnClickListener
{
	private final ConsentDialog consentDialog;

	WithdrawConsentClickListener(final ConsentDialog consentDialog)
	{
		this.consentDialog = consentDialog;
	}

	// non-personalized ads from now on
	@Override
	public final void onClick(final View view)
	{
		consentDialog.mainActivity.consentMode = 2;
		consentDialog.mainActivity.savePreferences();
		consentDialog.dialog.dismiss();
	}
}
