/*
 * Opens Main for a tapped serial: the row position picks the matching address from links, sent as
 * serlink with the channel id and link so Main can lead back to this channel; the serials screen
 * then finishes.
 */
package com.pelvivia.show.full;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SerialsItemClickListener implements AdapterView.OnItemClickListener {
	final e_getSerialsActivity activity;

	SerialsItemClickListener(e_getSerialsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, Main.class);
		intent.putExtra("serlink", activity.links.get(position));
		intent.putExtra("channelid", activity.channelId);
		intent.putExtra("channel_link", activity.channelLink);
		activity.startActivity(intent);
		activity.finish();
	}
}
