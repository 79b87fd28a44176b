/*
 * Opens the serial list for a tapped channel, passing the channel's id and link as extras to
 * e_getSerialsActivity and then finishing Channels.
 */
package com.pelvivia.show.full;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

class ChannelsItemClickListener implements AdapterView.OnItemClickListener {
	final Channels channels;

	ChannelsItemClickListener(Channels channels) {
		this.channels = channels;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// VersionCheckTask builds the grid's adapter on this same static list, so a grid position
		// indexes the same channel here.
		JSONObject channel = (JSONObject) Channels.channelList.get(position);
		Intent intent = new Intent(channels, e_getSerialsActivity.class);
		intent.putExtra("channelid", channel.optString("id"));
		intent.putExtra("channel_link", channel.optString("link"));
		channels.startActivity(intent);
		channels.finish();
	}
}
