/*
 * Shows the notification text passed in the payload extra, rendered as HTML, with an OK button
 * wired to NotificationCloseListener.
 */
package com.pelvivia.show.full;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

public class NotificationDialog extends Activity {

	private Button okButton;

	private TextView messageText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.notificationdialog);

		String payload = getIntent().getExtras().getString("payload");

		messageText = (TextView) findViewById(R.id.notifytext);
		okButton = (Button) findViewById(R.id.okbutton);

		// An empty payload leaves the text view with its content from the layout.
		if (!payload.equals("")) {
			messageText.setText(Html.fromHtml(payload));
		}

		okButton.setOnClickListener(new NotificationCloseListener(this));

	}

}
