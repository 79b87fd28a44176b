/*
 * Handles a playback error by hiding the buffering indicators and turning loadingDialog into a
 * cannot-be-played alert; returning true marks the error as handled, so MediaPlayer does not call
 * its completion listener.
 */
package com.pelvivia.show.full;

import android.media.MediaPlayer;
import android.view.View;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
	final VideoPlay videoPlay;

	VideoErrorListener(VideoPlay videoPlay) {
		this.videoPlay = videoPlay;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		videoPlay.bufferingBar.setVisibility(View.GONE);
		videoPlay.bufferingText.setVisibility(View.GONE);
		videoPlay.loadingDialog.show();
		videoPlay.titleText.setText("Alert");
		videoPlay.subtitleText.setText("This video cannot be played.");
		videoPlay.okButton.setText("OK");
		return true;
	}
}
