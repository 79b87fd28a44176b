/*
 * Opens the market details page for Channels.packageName through ACTION_VIEW; VersionCheckTask
 * attaches it to the close button when the server reports a newer version.
 */
package com.pelvivia.show.full;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ChannelsOpenLinkListener implements View.OnClickListener {
	final Channels channels;

	ChannelsOpenLinkListener(Channels channels) {
		this.channels = channels;
	}

	@Override
	public void onClick(View v) {
		channels.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + channels.packageName)));
	}
}
