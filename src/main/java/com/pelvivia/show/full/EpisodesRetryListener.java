package com.pelvivia.show.full;

import android.view.View;

class EpisodesRetryListener implements View.OnClickListener {
	final Episodes episodes;

	EpisodesRetryListener(Episodes episodes) {
		this.episodes = episodes;
	}

	@Override
	public void onClick(View v) {
		episodes.slideMenu.toggle();
	}
}
