/*
 * Opens the privacy policy page in whatever app handles ACTION_VIEW, started from the game
 * activity; the consent dialog stays open, as nothing here dismisses it.
 */
package com.privanex.soapbubbles;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class PrivacyPolicyClickListener implements View.OnClickListener
{
	private final ConsentDialog consentDialog;

	PrivacyPolicyClickListener(final ConsentDialog consentDialog)
	{
		this.consentDialog = consentDialog;
	}

	@Override
	public final void onClick(final View view)
	{
		consentDialog.mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://ads.example/privacy-policy.html")));
	}
}
