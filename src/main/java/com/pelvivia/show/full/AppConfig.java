/*
 * Shared mutable statics that screens and tasks read and write directly, for example serverUrl in
 * the registration, mode and channel requests and testMode set by ModeCheckTask; loadAd loads the
 * banner zone through an AdController built on the given activity.
 */
package com.pelvivia.show.full;

import android.app.Activity;

import com.syrator.AdController;

class AppConfig {
	static String senderId = "000000000000";
	static String registrationId = "";
	static String serverUrl = "http://localhost:8080/";
	static boolean networkAvailable;
	static boolean testMode;
	static String adNetworkName = "adsence";
	static String bannerAdUnitId = "ca-app-pub-0000000000000000/0000000000";
	static String interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000001";
	static String bannerAdZoneId = "000000";
	static String interstitialAdZoneId = "000001";

	static void loadAd(Activity activity) {
		new AdController(activity, bannerAdZoneId).loadAd();
	}
}
