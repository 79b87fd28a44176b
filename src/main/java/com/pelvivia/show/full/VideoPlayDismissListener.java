/*
 * Click handler that dismisses VideoPlay's loadingDialog and leaves the player screen and its
 * video as they are.
 */
package com.pelvivia.show.full;

import android.view.View;

class VideoPlayDismissListener implements View.OnClickListener {
	final VideoPlay videoPlay;

	VideoPlayDismissListener(VideoPlay videoPlay) {
		this.videoPlay = videoPlay;
	}

	@Override
	public void onClick(View v) {
		videoPlay.loadingDialog.dismiss();
	}
}
