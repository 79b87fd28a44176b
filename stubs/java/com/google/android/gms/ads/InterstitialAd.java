// Stand-in for Google Mobile Ads' InterstitialAd (not served): no ad is fetched; loadAd and show
// post onAdLoaded and onAdClosed to the listener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

	AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
	}

	public void show() {
		// Closes at once, whereas the library first shows a full-screen ad.
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdClosed());
	}
}
