/*
 * Registers the device for Channels off the main thread: registerDevice runs first, and then the
 * regid stored in the Registration preferences is reported to the server.
 */
package com.pelvivia.show.full;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;

import org.jsoup.Jsoup;

class ChannelsRegistrationTask extends AsyncTask<Void, Void, Void> {
	final Channels channels;

	ChannelsRegistrationTask(Channels channels) {
		this.channels = channels;
	}

	@Override
	protected Void doInBackground(Void... params) {
		channels.registerDevice();
		String regid = channels.getSharedPreferences("Registration", Context.MODE_PRIVATE).getString("regid", "");
		// An empty stored regid means no request is made; regIdCache and registered are set only
		// after the request succeeds.
		if (!regid.equals("")) {
			try {
				Jsoup.connect(AppConfig.serverUrl + "register?regid=" + regid).ignoreContentType(true).execute();
				channels.regIdCache = regid;
				channels.registered = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
