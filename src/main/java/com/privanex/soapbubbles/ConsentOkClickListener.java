/*
 * Handles the consent dialog's OK button. It stores and saves mode 1 only while the mode is still
 * 0, so an earlier stored choice, such as 2, is left as it is.
 */
package com.privanex.soapbubbles;

import android.content.DialogInterface;

final class ConsentOkClickListener implements DialogInterface.OnClickListener
{
	private final ConsentDialog consentDialog;

	ConsentOkClickListener(final ConsentDialog consentDialog)
	{
		this.consentDialog = consentDialog;
	}

	// OK with no choice stored yet means consent to personalized ads
	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		if(consentDialog.mainActivity.consentMode == 0)
		{
			consentDialog.mainActivity.consentMode = 1;
			consentDialog.mainActivity.savePreferences();
		}
	}
}
