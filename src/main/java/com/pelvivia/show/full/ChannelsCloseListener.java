/*
 * Click handler that finishes the Channels screen it was built with, whichever view was tapped.
 */
package com.pelvivia.show.full;

import android.view.View;

class ChannelsCloseListener implements View.OnClickListener {
	final Channels channels;

	ChannelsCloseListener(Channels channels) {
		this.channels = channels;
	}

	@Override
	public void onClick(View v) {
		channels.finish();
	}
}
