/*
 * Menu click handler that starts Channels with an empty payload extra and finishes the hosting
 * context, which must be an Activity or the cast fails.
 */
package com.pelvivia.show.full;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class ChannelsLauncherListener implements View.OnClickListener {
	final slidingbar slidingBar;
	final Context context;

	ChannelsLauncherListener(slidingbar slidingBar, Context context) {
		this.slidingBar = slidingBar;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		context.startActivity(new Intent(context, Channels.class).putExtra("payload", ""));
		((Activity) context).finish();
	}
}
