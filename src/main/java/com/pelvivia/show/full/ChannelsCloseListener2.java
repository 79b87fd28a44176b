package com.pelvivia.show.full;

import android.view.View;

class ChannelsCloseListener2 implements View.OnClickListener {
	final Channels channels;

	ChannelsCloseListener2(Channels channels) {
		this.channels = channels;
	}

	@Override
	public void onClick(View v) {
		channels.exitDialog.dismiss();
	}
}
