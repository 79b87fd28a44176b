/*
 * Click handler that finishes the NotificationDialog screen it was built with, on any tap.
 */
package com.pelvivia.show.full;

import android.view.View;

class NotificationCloseListener implements View.OnClickListener {
	final NotificationDialog notificationDialog;

	NotificationCloseListener(NotificationDialog notificationDialog) {
		this.notificationDialog = notificationDialog;
	}

	@Override
	public void onClick(View v) {
		notificationDialog.finish();
	}
}
