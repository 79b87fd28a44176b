/*
 * Fetches a page and returns the first quoted url value in it with escaped slashes restored, so
 * a\/b.mp4 becomes a/b.mp4; null when nothing matches or the fetch fails.
 */
package com.pelvivia.show.full;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;

class VideoLinkParser {

	String resolveVideoUrl(String url) {
		try {
			String body = Jsoup.connect(url).ignoreContentType(true).execute().body();
			Matcher matcher = Pattern.compile("\"url\":\"([^\"]*)\"").matcher(body);
			if (matcher.find()) {
				return matcher.group(1).replace("\\/", "/");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
