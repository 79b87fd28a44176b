/*
 * Fetches a page and returns the first http or https address ending in .mp4 found anywhere in its
 * text, or null when nothing matches or the fetch fails.
 */
package com.pelvivia.show.full;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;

class Mp4LinkExtractor {

	String getMp4Link(String url) {
		try {
			String body = Jsoup.connect(url).ignoreContentType(true).execute().body();
			Matcher matcher = Pattern.compile("https?://[^\"'\\s<>]+\\.mp4").matcher(body);
			if (matcher.find()) {
				return matcher.group();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
