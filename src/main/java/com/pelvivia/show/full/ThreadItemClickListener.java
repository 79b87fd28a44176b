/*
 * Opens Episodes for a tapped row of Main: the position selects the address in itemList, sent as
 * eplink together with serlink, channelid and channel_link, and Main then finishes.
 */
package com.pelvivia.show.full;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ThreadItemClickListener implements AdapterView.OnItemClickListener {
	final Main main;

	ThreadItemClickListener(Main main) {
		this.main = main;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(main, Episodes.class);
		intent.putExtra("eplink", (String) main.itemList.get(position));
		intent.putExtra("serlink", main.seriesLink);
		intent.putExtra("channelid", main.channelId);
		intent.putExtra("channel_link", main.channelLink);
		main.startActivity(intent);
		main.finish();
	}
}
