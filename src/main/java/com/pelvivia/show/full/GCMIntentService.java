/*
 * Receives GCM registration callbacks for AppConfig.senderId. A new registration id is kept both
 * in the static AppConfig.registrationId and under Registration/regid in preferences, the same key
 * the registerDevice methods write. Errors and unregistration are only logged, and incoming
 * messages are ignored.
 */
package com.pelvivia.show.full;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService {

	/**
	 * The sender id must already be set in AppConfig when the service is created, because the base
	 * class keeps the value passed here.
	 */
	public GCMIntentService() {
		super(AppConfig.senderId);
		Log.i("sender id", AppConfig.senderId+"");
	}

	private void storeRegistrationId(Context context, String registrationId) {
		AppConfig.registrationId=registrationId;
		SharedPreferences prefs = GCMIntentService.this.getSharedPreferences("Registration",
			    MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("regid", registrationId);
		editor.commit();
		Log.i("", "registration id : " + registrationId);
	}


	@Override
	protected void onMessage(Context context, Intent intent) {

	}

	@Override
	protected void onError(Context context, String registrationId) {
		Log.e("", "error registration id : " + registrationId);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {

		storeRegistrationId(context, registrationId);

	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i("unregisterd", "unregisterd");
	}

}
