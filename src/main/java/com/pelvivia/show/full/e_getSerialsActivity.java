/*
 * Screen that lists a channel's serials: onCreate reads the channel id and link extras, and
 * SerialListLoader fills names and links from that link and binds the list; back opens Channels
 * again.
 */
package com.pelvivia.show.full;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

public class e_getSerialsActivity extends Activity {

	String channelId;
	String channelLink;
	ArrayList<String> names=new ArrayList<String>();
	ArrayList<String> links=new ArrayList<String>();
	ListView serialsList;

	@Override
	public void onBackPressed() {
		Intent channelsIntent=new Intent(e_getSerialsActivity.this,Channels.class);
		channelsIntent.putExtra("payload", "");
		startActivity(channelsIntent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.serials);

		// getExtras returns null for an intent without extras, so the starting intent must carry
		// both keys.
		channelId=getIntent().getExtras().getString("channelid");
		channelLink=getIntent().getExtras().getString("channel_link");

		serialsList=(ListView) findViewById(R.id.serialsList);

		new SerialListLoader(this, channelLink).execute();
	}

}
