/*
 * Click handler that first closes the Channels exitDialog and then finishes the Channels screen
 * itself.
 */
package com.pelvivia.show.full;

import android.view.View;

class ChannelsDismissFinishListener implements View.OnClickListener {
	final Channels channels;

	ChannelsDismissFinishListener(Channels channels) {
		this.channels = channels;
	}

	@Override
	public void onClick(View v) {
		channels.exitDialog.dismiss();
		channels.finish();
	}
}
