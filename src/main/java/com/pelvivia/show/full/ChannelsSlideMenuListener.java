/*
 * Click handler that toggles the Channels slide menu open or closed on each tap.
 */
package com.pelvivia.show.full;

import android.view.View;

class ChannelsSlideMenuListener implements View.OnClickListener {
	final Channels channels;

	ChannelsSlideMenuListener(Channels channels) {
		this.channels = channels;
	}

	@Override
	public void onClick(View v) {
		channels.slideMenu.toggle();
	}
}
