/*
 * Shows the interstitial when it loads and pauses the video, unless adShown is already set,
 * including by VideoAdListener; closing the ad resumes playback.
 */
package com.pelvivia.show.full;

import com.google.android.gms.ads.AdListener;

class VideoInterstitialListener extends AdListener {
	final VideoPlay videoPlay;

	VideoInterstitialListener(VideoPlay videoPlay) {
		this.videoPlay = videoPlay;
	}

	@Override
	public void onAdLoaded() {
		if (!videoPlay.adShown) {
			videoPlay.adShown = true;
			videoPlay.videoView.pause();
			videoPlay.interstitialAd.show();
		}
	}

	@Override
	public void onAdClosed() {
		videoPlay.videoView.start();
	}
}
