/*
 * Click handler that dismisses the Episodes loadingDialog and leaves the Episodes screen open.
 */
package com.pelvivia.show.full;

import android.view.View;

class EpisodesDismissListener implements View.OnClickListener {
	final Episodes episodes;

	EpisodesDismissListener(Episodes episodes) {
		this.episodes = episodes;
	}

	@Override
	public void onClick(View v) {
		episodes.loadingDialog.dismiss();
	}
}
