/*
 * Pauses VideoPlay's video when an ad from the ad library loads and resumes it when that ad
 * closes; setting adShown keeps VideoInterstitialListener from showing a second ad.
 */
package com.pelvivia.show.full;

import com.syrator.AdListener;

class VideoAdListener implements AdListener {
	final VideoPlay videoPlay;

	VideoAdListener(VideoPlay videoPlay) {
		this.videoPlay = videoPlay;
	}

	@Override
	public void onAdLoaded() {
		videoPlay.adShown = true;
		videoPlay.videoView.pause();
	}

	@Override
	public void onAdClosed() {
		videoPlay.videoView.start();
	}
}
