/*
 * Loads channels.json behind a progress dialog: the background step records the server's version
 * and appends every channel object to the static Channels.channelList, and onPostExecute shows the
 * network dialog on failure or an update prompt for a newer version, then always binds the grid to
 * that list.
 */
package com.pelvivia.show.full;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

class VersionCheckTask extends AsyncTask<Void, Void, Void> {
	final Channels channels;
	ProgressDialog progressDialog;
	boolean failed = false;

	VersionCheckTask(Channels channels) {
		this.channels = channels;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(channels, "", "Retrieving", true);
		progressDialog.setContentView(R.layout.progress_layout);
		progressDialog.show();
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			JSONObject answer = new JSONObject(Jsoup.connect(AppConfig.serverUrl + "channels.json").ignoreContentType(true).execute().body());
			channels.savedVersionCode = answer.getInt("version");
			JSONArray list = answer.getJSONArray("channels");
			// Objects parsed before a JSONException stay appended even though failed is then set.
			for (int i = 0; i < list.length(); i++)
				Channels.channelList.add(list.getJSONObject(i));
		} catch (IOException | JSONException e) {
			failed = true;
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		if (failed) {
			channels.networkDialog.show();
		} else if (channels.savedVersionCode > channels.versionCode) {
			channels.messageText.setText("Update");
			channels.subtitleText.setText("A new version is available.");
			channels.closeButton.setText("Update");
			channels.closeButton.setOnClickListener(new ChannelsOpenLinkListener(channels));
			channels.networkDialog.show();
		}
		channels.channelGrid.setAdapter(new ChannelsAdapter(channels, Channels.channelList));
		channels.channelGrid.setOnItemClickListener(new ChannelsItemClickListener(channels));
	}
}
