package com.pelvivia.show.full;

import android.view.View;

class ChannelsClickListener implements View.OnClickListener {
	final Channels channels;

	ChannelsClickListener(Channels channels) {
		this.channels = channels;
	}

	@Override
	public void onClick(View v) {
		channels.slideMenu.toggle();
	}
}
