/*
 * When the video is prepared, hides the buffering bar and text and, the first time only, schedules
 * the interstitial task 30 000 ms later.
 */
package com.pelvivia.show.full;

import android.media.MediaPlayer;
import android.view.View;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoPlay videoPlay;
	final VideoPlayTimerTask timerTask;
	boolean scheduled = false;

	VideoPreparedListener(VideoPlay videoPlay, VideoPlayTimerTask timerTask) {
		this.videoPlay = videoPlay;
		this.timerTask = timerTask;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		videoPlay.bufferingBar.setVisibility(View.GONE);
		videoPlay.bufferingText.setVisibility(View.GONE);
		// A TimerTask can be scheduled only once, and a second schedule throws
		// IllegalStateException, so a later preparation must not schedule it again.
		if (!scheduled) {
			scheduled = true;
			videoPlay.timer.schedule(timerTask, 30000);
		}
	}
}
