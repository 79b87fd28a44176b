/*
 * Turns push broadcasts into status-bar notifications. onReceive accepts only the C2DM RECEIVE
 * action, reads the message and message_type extras, and passes the text to one of two builders
 * that differ only in ticker text and notification id. Each notification shows the text in a
 * custom layout, plays a bundled sound with default lights and vibration, and clears on tap.
 * Tapping it opens Channels with the text as its payload extra, and Channels then forwards that
 * text to NotificationDialog.
 */
package com.pelvivia.show.full;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.RemoteViews;

public class C2DMMessageReceiver extends BroadcastReceiver {
	/**
	 * Uses notification id 0, so a newer Message notification replaces an older one, while the
	 * received kind, with id 5, can stay alongside it.
	 */
	public void showMessageNotification(Context context, String message) {
		try {
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			Notification notification = new Notification(R.drawable.ic_noti,
					"Message", System.currentTimeMillis());

			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			Intent notificationIntent = new Intent(context, Channels.class);

			notificationIntent.putExtra("payload", message);
			// A timestamp action makes each Intent distinct for PendingIntent matching, which
			// ignores extras. Without it, all requests would share request code 0, and
			// FLAG_CANCEL_CURRENT would cancel the earlier notification's payload.
			notificationIntent.setAction("" + System.currentTimeMillis());
			PendingIntent intent = PendingIntent.getActivity(context, 0,
					notificationIntent,
					PendingIntent.FLAG_CANCEL_CURRENT);
			RemoteViews contentView = new RemoteViews(context.getPackageName(),
					R.layout.noti_view);
			contentView.setImageViewResource(R.id.image, R.drawable.ic_noti);
			contentView.setTextViewText(R.id.text, message);

			notification.contentView = contentView;
			notification.contentIntent = intent;
			notification.sound = Uri.parse("android.resource://"
					+ context.getPackageName() + "/"
					+ R.raw.push_sound);
			notification.defaults = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;

			notificationManager.notify(0, notification);
		} catch (Exception e) {
			Log.i("Exception", ""+e.toString());
		}
	}

	public void showMessageReceivedNotification(Context context, String message) {
		try {
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			Notification notification = new Notification(R.drawable.ic_noti,
					"Message Received", System.currentTimeMillis());

			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			Intent notificationIntent = new Intent(context, Channels.class);

			notificationIntent.putExtra("payload", message);
			notificationIntent.setAction("" + System.currentTimeMillis());
			PendingIntent intent = PendingIntent.getActivity(context, 0,
					notificationIntent,
					PendingIntent.FLAG_CANCEL_CURRENT);
			RemoteViews contentView = new RemoteViews(context.getPackageName(),
					R.layout.noti_view);
			contentView.setImageViewResource(R.id.image, R.drawable.ic_noti);
			contentView.setTextViewText(R.id.text, message);

			notification.contentView = contentView;
			notification.contentIntent = intent;

			notification.sound = Uri.parse("android.resource://"
					+ context.getPackageName() + "/"
					+ R.raw.push_sound);
			notification.defaults = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;
			notificationManager.notify(5, notification);
		} catch (Exception e) {
			Log.i("Exception", ""+e.toString());
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if ("com.google.android.c2dm.intent.RECEIVE"
				.equals(intent.getAction())) {
			String message = intent.getExtras().getString("message");

			String message_type = intent.getExtras().getString("message_type");

			// Any message_type other than Message, compared ignoring case, counts as the received
			// kind and goes to notification id 5.
			if (message_type.equalsIgnoreCase("Message")) {
				showMessageNotification(context, message);
			} else {
				showMessageReceivedNotification(context, message);
			}
		}

	}

}
