/*
 * Loads a channel's serials for e_getSerialsActivity: the background step fills the activity's
 * names and links from the channel page, and onPostExecute, on the main thread, either shows a
 * connection toast or binds names to serialsList.
 */
package com.pelvivia.show.full;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

class SerialListLoader extends AsyncTask<Void, Void, Void> {

	final e_getSerialsActivity activity;
	String url;
	boolean failed = false;

	SerialListLoader(e_getSerialsActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	/** Reads a page's `.content a` links: their texts into names, their absolute addresses into links. */
	static void readLinks(String url, List<String> names, List<String> links) throws IOException {
		Document doc = Jsoup.connect(url).get();
		// names and links each grow by one entry per anchor, so a position means the same serial
		// in both lists; abs:href resolves relative addresses against the page.
		for (Element link : doc.select(".content a")) {
			names.add(link.text());
			links.add(link.attr("abs:href"));
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			readLinks(url, activity.names, activity.links);
		} catch (IOException e) {
			failed = true;
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// failed is written in the background step and read here only after that step has
		// finished.
		if (failed) {
			Toast.makeText(activity, "Please check your internet connection.", Toast.LENGTH_LONG).show();
		} else {
			activity.serialsList.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, activity.names));
			// The click listener reads links by the same position that names were shown at.
			activity.serialsList.setOnItemClickListener(new SerialsItemClickListener(activity));
		}
	}

}
