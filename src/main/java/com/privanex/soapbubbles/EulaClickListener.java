/*
 * Opens the license page through an ACTION_VIEW intent started from the game activity; this
 * listener does not dismiss the consent dialog.
 */
package com.privanex.soapbubbles;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class EulaClickListener implements View.OnClickListener
{
	private final ConsentDialog consentDialog;

	EulaClickListener(final ConsentDialog consentDialog)
	{
		this.consentDialog = consentDialog;
	}

	@Override
	public final void onClick(final View view)
	{
		consentDialog.mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://ads.example/eula.html")));
	}
}
