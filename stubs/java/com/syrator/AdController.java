// Stand-in for the syrator ad SDK's AdController (not served): nothing is fetched; with a listener,
// loadAd shows a blank ad and closes it.
package com.syrator;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdController {

	final AdListener listener;

	public AdController(Context context, String zone) {
		this(context, zone, null);
	}

	public AdController(Context context, String zone, AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		if (listener == null)
			return;
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(listener::onAdLoaded);
		handler.post(listener::onAdClosed);
	}

	public void audioAdRetrieved(int result) {
		AdLog.d("AdController", "audio ad result " + result);
	}
}
