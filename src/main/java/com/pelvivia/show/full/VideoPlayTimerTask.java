/*
 * Runs on the Timer's thread and posts VideoPlay.loadInterstitialAd to the handler, so the ad is
 * loaded on that handler's thread.
 */
package com.pelvivia.show.full;

import android.os.Handler;

import java.util.TimerTask;

class VideoPlayTimerTask extends TimerTask {
	final VideoPlay videoPlay;
	final Handler handler;

	VideoPlayTimerTask(VideoPlay videoPlay, Handler handler) {
		this.videoPlay = videoPlay;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.post(videoPlay::loadInterstitialAd);
	}
}
