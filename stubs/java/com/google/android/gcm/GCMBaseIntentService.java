// Stand-in for the GCM client library's GCMBaseIntentService (not served):
// dispatches registration and message intents to the app's handlers.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

	public GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService");
	}

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	@Override
	protected void onHandleIntent(Intent intent) {
		String action = intent.getAction();
		if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
			if (intent.hasExtra("error"))
				onError(this, intent.getStringExtra("error"));
			else if (intent.hasExtra("unregistered"))
				onUnregistered(this, intent.getStringExtra("unregistered"));
			else
				onRegistered(this, intent.getStringExtra("registration_id"));
		} else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
			// Every RECEIVE intent reaches onMessage here; the GCM library first sends
			// deleted_messages notices to onDeletedMessages.
			onMessage(this, intent);
		}
	}
}
