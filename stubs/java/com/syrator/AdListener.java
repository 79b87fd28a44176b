// Stand-in for the syrator ad SDK's AdListener (not served).
package com.syrator;

public interface AdListener {

	void onAdLoaded();

	void onAdClosed();
}
