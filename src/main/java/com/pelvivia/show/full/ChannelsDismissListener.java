/*
 * Click handler that only dismisses the Channels exitDialog and leaves the Channels screen open.
 */
package com.pelvivia.show.full;

import android.view.View;

class ChannelsDismissListener implements View.OnClickListener {
	final Channels channels;

	ChannelsDismissListener(Channels channels) {
		this.channels = channels;
	}

	@Override
	public void onClick(View v) {
		channels.exitDialog.dismiss();
	}
}
