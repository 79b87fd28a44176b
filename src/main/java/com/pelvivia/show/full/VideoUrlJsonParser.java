/*
 * Fetches a JSON document and returns its url string, or null when the fetch fails, the body is
 * not JSON or the key is missing.
 */
package com.pelvivia.show.full;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

class VideoUrlJsonParser {

	String fetchVideoUrl(String url) {
		try {
			String body = Jsoup.connect(url).ignoreContentType(true).execute().body();
			return new JSONObject(body).getString("url");
		} catch (IOException | JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
