/*
 * Fills Main's seasonList with link texts and itemList with their addresses through
 * SerialListLoader.readLinks, then on the main thread binds seasonListView or shows an alert.
 */
package com.pelvivia.show.full;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import java.io.IOException;

class ThreadListLoader extends AsyncTask<Void, Void, Void> {

	final Main main;
	String url;
	boolean failed = false;

	ThreadListLoader(Main main, String url) {
		this.main = main;
		this.url = url;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			SerialListLoader.readLinks(url, main.seasonList, main.itemList);
		} catch (IOException e) {
			failed = true;
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (failed) {
			// loadingDialog is reused as the alert by rewriting its title, subtitle and button;
			// the tests show its Close button then finishes Main.
			main.loadingDialog.show();
			main.titleText.setText("Alert");
			main.subtitleText.setText("Please check your internet connection.");
			main.cancelButton.setText("Close");
		} else {
			main.seasonListView.setAdapter(new ArrayAdapter<String>(main, android.R.layout.simple_list_item_1, main.seasonList));
			main.seasonListView.setOnItemClickListener(new ThreadItemClickListener(main));
		}
	}

}
