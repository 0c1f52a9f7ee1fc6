/*
 * Stores consent mode 1 and saves it before dismissing the dialog, so whatever runs on dismiss
 * already sees the stored choice.
 */
package com.privanex.soapbubbles;

import android.view.View;

final class GiveConsentClickListener implements View.OnClickListener
{
	private final ConsentDialog consentDialog;

	GiveConsentClickListener(final ConsentDialog consentDialog)
	{
		this.consentDialog = consentDialog;
	}

	// personalized ads from now on
	@Override
	public final void onClick(final View view)
	{
		consentDialog.mainActivity.consentMode = 1;
		consentDialog.mainActivity.savePreferences();
		consentDialog.dialog.dismiss();
	}
}
