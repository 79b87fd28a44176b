/*
 * Menu click handler that opens the market details page for the package of the context it was
 * given, read through getPackageName.
 */
package com.pelvivia.show.full;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenLinkListener implements View.OnClickListener {
	final slidingbar slidingBar;
	final Context context;

	OpenLinkListener(slidingbar slidingBar, Context context) {
		this.slidingBar = slidingBar;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
	}
}
