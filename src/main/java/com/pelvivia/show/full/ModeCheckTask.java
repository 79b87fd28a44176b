/*
 * Sets AppConfig.testMode from the server's answer for this deviceId, then always opens Channels
 * and finishes FirstView, even after a failed request.
 */
package com.pelvivia.show.full;

import android.content.Intent;
import android.os.AsyncTask;

import java.io.IOException;

import org.jsoup.Jsoup;

class ModeCheckTask extends AsyncTask<Void, Void, Void> {
	final FirstView firstView;

	ModeCheckTask(FirstView firstView) {
		this.firstView = firstView;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			String answer = Jsoup.connect(AppConfig.serverUrl + "mode?deviceid=" + firstView.deviceId).ignoreContentType(true).execute().body();
			// An emulator is always in test mode; otherwise only a trimmed body equal to test
			// turns test mode on.
			AppConfig.testMode = FirstView.isEmulator() || answer.trim().equals("test");
		} catch (IOException e) {
			AppConfig.testMode = FirstView.isEmulator();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		firstView.startActivity(new Intent(firstView, Channels.class).putExtra("payload", ""));
		firstView.finish();
	}
}
