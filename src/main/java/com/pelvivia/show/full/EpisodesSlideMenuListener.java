/*
 * Click handler that toggles the Episodes screen's slide menu each time its button is tapped.
 */
package com.pelvivia.show.full;

import android.view.View;

class EpisodesSlideMenuListener implements View.OnClickListener {
	final Episodes episodes;

	EpisodesSlideMenuListener(Episodes episodes) {
		this.episodes = episodes;
	}

	@Override
	public void onClick(View v) {
		episodes.slideMenu.toggle();
	}
}
