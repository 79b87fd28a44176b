package com.pelvivia.show.full;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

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
			Document doc = Jsoup.connect(url).get();
			for (Element link : doc.select(".content a")) {
				main.seasonList.add(link.text());
				main.itemList.add(link.attr("abs:href"));
			}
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
			main.loadingDialog.show();
			main.titleText.setText("Alert");
			main.subtitleText.setText("Please check your internet connection.");
			main.cancelButton.setText("Close");
		} else {
			main.channelList.setAdapter(new ArrayAdapter<String>(main, android.R.layout.simple_list_item_1, main.seasonList));
			main.channelList.setOnItemClickListener(new ThreadItemClickListener(main));
		}
	}

}
