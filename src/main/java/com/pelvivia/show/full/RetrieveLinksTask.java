/*
 * Downloads an episode page and cuts its content area into sections under known red headings. It
 * fills the Episodes screen's parallel lists episodeIds and episodeUrls with one header row per
 * section and one row per video link found in it. onPreExecute clears both lists and shows a
 * progress dialog on the UI thread, and doInBackground fetches and parses the page. onPostExecute
 * then either shows a no-connection alert or puts the lists into an EpisodesAdapter on
 * episodeList. Each link URL is prefixed with a two-letter host code, which EpisodeClickListener
 * splits off and LinkResolveTask uses to pick a parser.
 */
package com.pelvivia.show.full;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class RetrieveLinksTask extends AsyncTask<Void, Void, Void> {

    final Episodes episodes;
    String url;
    ProgressDialog progressDialog;
    boolean failed = false;

    public RetrieveLinksTask(Episodes episodes, String url) {
        this.episodes = episodes;
        this.url = url;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Cleared here on the UI thread before the fetch, so a repeated run replaces the rows
        // instead of appending to the last run's.
        episodes.episodeUrls.clear();
        episodes.episodeIds.clear();
        progressDialog = ProgressDialog.show(episodes, "", "Retrieving", true);

        progressDialog.setContentView(R.layout.progress_layout);
        progressDialog.show();

    }

    @Override
    protected Void doInBackground(Void... params) {

        Document doc;
        String parentText, prefix;
        try {
            // Blocking fetch and parse on the background thread; an IOException from it lands in
            // the catch below.
            doc = Jsoup.connect(url).get();

            // Only elements with class content are searched. html() joins their inner HTML into
            // the one string that all later indexes refer to.
            Elements contentElements = doc.getElementsByClass("content");
            parentText = contentElements.html();
            ArrayList<String> labels = new ArrayList<String>();
            for (Element e : contentElements) {
                Elements elements = e.getElementsByTag("font");
                for (Element es : elements) {
                    // Each red font tag is kept as its whole serialized HTML, in page order, so
                    // sectionEnd can find it again in parentText with indexOf.
                    if (es.toString().contains("font color=\"Red\""))
                        labels.add(es.toString());
                }
            }


            // Headings are found ignoring case. A section that is found and holds its marker adds
            // a header row named after a heading, then one row per link. A section with no marker
            // adds nothing.
            String title1 = "Dailymotion 720p HD Quality Online Links",
                    title2 = "Dailymotion DVD Quality Online Links",
                    title3 = "Cloud 720p HD Quality Online Links",
                    title4 = "Cloudy Links 720p HD Quality Online",
                    title5 = "Video Hut 720p HD Quality Online Links",
                    title6 = "VideoHut 720p HD Quality Online Links",
                    title7 = "Video Tanker 720p HD Quality Online Links";
            // si= marks links in the Dailymotion, Video Hut and Video Tanker sections, and id=
            // marks them in the Cloud ones. Both are three characters long, which is why each id
            // starts at currentIndex + 3.
            String linkpart1 = "si=",
                    linkpart2 = "id=";

            // Reassigned by every block below, and no block reads a value left by an earlier one.
            int startText = 0;
            String str1 = "", tags = "";

            // each section runs from its red heading up to the next red heading

            if (StringUtils.containsIgnoreCase(parentText, title1)) {


                startText = StringUtils.indexOfIgnoreCase(parentText, title1);
                // Rebuilds the heading as it appears in labels. If it does not match exactly,
                // indexOf gives -1 and the lookup starts from the first label instead.
                tags = "<font color=\"Red\">" + parentText.substring(startText, title1.length() + startText) + "</font>";
                // The section runs from this heading to where the next red label after it starts,
                // or to the end of the text when none follows.
                str1 = parentText.substring(startText, sectionEnd(parentText, labels, tags, startText));


                // The header row pairs the heading with an empty URL, and EpisodeClickListener
                // does nothing for a blank URL, so the row acts as a label. Every add to
                // episodeIds is paired with one to episodeUrls, which keeps the two lists
                // index-aligned.
                if (str1.contains(linkpart1)) {
                    int currentIndex = str1.indexOf(linkpart1);
                    episodes.episodeIds.add(title1);
                    episodes.episodeUrls.add("");
                    episodes.episodeUrls.add("dmhttp://www.dailymotion.com/embed/video/" + str1.substring(currentIndex + 3, str1.indexOf("\"", currentIndex)));
                    // The label starts 18 characters after the quote that ends the id, which is
                    // the length of the literal quote, space, target="_blank">. It ends at the
                    // next </a>, so ...abc123" target="_blank">Episode 5</a> gives Episode 5. For
                    // this first link the </a> is searched from the section's first "target", not
                    // from the marker.
                    episodes.episodeIds.add(str1.substring(str1.indexOf("\"", currentIndex) + "\" target=\"_blank\">".length(), str1.indexOf("</a>", str1.indexOf("target"))));

                    // Each pass looks for the marker again past the previous hit and adds a row
                    // for each new one. The loop ends once indexOf returns -1. Later labels end at
                    // the first </a> after their own marker.
                    while (currentIndex >= 0) {
                        currentIndex = str1.indexOf(linkpart1, currentIndex + linkpart1.length());
                        if (currentIndex >= 0) {
                            episodes.episodeUrls.add("dmhttp://www.dailymotion.com/embed/video/" + str1.substring(currentIndex + 3, str1.indexOf("\"", currentIndex)));
                            episodes.episodeIds.add(str1.substring(str1.indexOf("\"", currentIndex) + "\" target=\"_blank\">".length(), str1.indexOf("</a>", currentIndex)));
                        }
                    }
                }

            }


            // Same steps as the first Dailymotion section, under its own heading. Both sections
            // can add rows on the same page.
            if (StringUtils.containsIgnoreCase(parentText, title2)) {


                startText = StringUtils.indexOfIgnoreCase(parentText, title2);
                tags = "<font color=\"Red\">" + parentText.substring(startText, title2.length() + startText) + "</font>";
                str1 = parentText.substring(startText, sectionEnd(parentText, labels, tags, startText));


                if (str1.contains(linkpart1)) {
                    int currentIndex = str1.indexOf(linkpart1);
                    episodes.episodeIds.add(title2);
                    episodes.episodeUrls.add("");
                    episodes.episodeUrls.add("dmhttp://www.dailymotion.com/embed/video/" + str1.substring(currentIndex + 3, str1.indexOf("\"", currentIndex)));
                    episodes.episodeIds.add(str1.substring(str1.indexOf("\"", currentIndex) + "\" target=\"_blank\">".length(), str1.indexOf("</a>", str1.indexOf("target"))));

                    while (currentIndex >= 0) {
                        currentIndex = str1.indexOf(linkpart1, currentIndex + linkpart1.length());
                        if (currentIndex >= 0) {
                            episodes.episodeUrls.add("dmhttp://www.dailymotion.com/embed/video/" + str1.substring(currentIndex + 3, str1.indexOf("\"", currentIndex)));
                            episodes.episodeIds.add(str1.substring(str1.indexOf("\"", currentIndex) + "\" target=\"_blank\">".length(), str1.indexOf("</a>", currentIndex)));
                        }
                    }
                }

            }


            // The two Cloud headings are exclusive: the second spelling is only looked for when
            // the first is absent. Both use id= and the cd code, which LinkResolveTask sends to
            // VideoUrlJsonParser.
            if (StringUtils.containsIgnoreCase(parentText, title3)) {


                startText = StringUtils.indexOfIgnoreCase(parentText, title3);
                prefix = parentText.substring(startText, title3.length() + startText);
                Log.i("prefix", prefix);
                tags = "<font color=\"Red\">" + prefix + "</font>";
                str1 = parentText.substring(startText, sectionEnd(parentText, labels, tags, startText));


                if (str1.contains(linkpart2)) {
                    int currentIndex = str1.indexOf(linkpart2);
                    episodes.episodeIds.add(title3);
                    episodes.episodeUrls.add("");
                    episodes.episodeUrls.add("cdhttps://www.cloudy.ec/api/video.php?videoID=" + str1.substring(currentIndex + 3, str1.indexOf("\"", currentIndex)));
                    episodes.episodeIds.add(str1.substring(str1.indexOf("\"", currentIndex) + "\" target=\"_blank\">".length(), str1.indexOf("</a>", str1.indexOf("target"))));

                    while (currentIndex >= 0) {
                        currentIndex = str1.indexOf(linkpart2, currentIndex + linkpart2.length());
                        if (currentIndex >= 0) {
                            episodes.episodeUrls.add("cdhttps://www.cloudy.ec/api/video.php?videoID=" + str1.substring(currentIndex + 3, str1.indexOf("\"", currentIndex)));
                            episodes.episodeIds.add(str1.substring(str1.indexOf("\"", currentIndex) + "\" target=\"_blank\">".length(), str1.indexOf("</a>", currentIndex)));
                        }
                    }
                }

            } else if (StringUtils.containsIgnoreCase(parentText, title4)) {

                startText = StringUtils.indexOfIgnoreCase(parentText, title4);
                tags = "<font color=\"Red\">" + parentText.substring(startText, title4.length() + startText) + "</font>";
                str1 = parentText.substring(startText, sectionEnd(parentText, labels, tags, startText));


                if (str1.contains(linkpart2)) {
                    int currentIndex = str1.indexOf(linkpart2);
                    // This header row shows the fixed text given here, not the matched heading.
                    episodes.episodeIds.add("Cloudy 720p HD Quality Online Links");
                    episodes.episodeUrls.add("");
                    episodes.episodeUrls.add("cdhttps://www.cloudy.ec/api/video.php?videoID=" + str1.substring(currentIndex + 3, str1.indexOf("\"", currentIndex)));
                    episodes.episodeIds.add(str1.substring(str1.indexOf("\"", currentIndex) + "\" target=\"_blank\">".length(), str1.indexOf("</a>", str1.indexOf("target"))));

                    while (currentIndex >= 0) {
                        currentIndex = str1.indexOf(linkpart2, currentIndex + linkpart2.length());
                        if (currentIndex >= 0) {
                            episodes.episodeUrls.add("cdhttps://www.cloudy.ec/api/video.php?videoID=" + str1.substring(currentIndex + 3, str1.indexOf("\"", currentIndex)));
                            episodes.episodeIds.add(str1.substring(str1.indexOf("\"", currentIndex) + "\" target=\"_blank\">".length(), str1.indexOf("</a>", currentIndex)));
                        }
                    }
                }

            }

            // Video Hut sections use si= and the vh code. The joined spelling below is checked on
            // its own, so a page with both spellings gets both sets of rows.
            if(StringUtils.containsIgnoreCase(parentText,title5))
            {

                startText = StringUtils.indexOfIgnoreCase(parentText, title5);
                tags = "<font color=\"Red\">" + parentText.substring(startText, title5.length() + startText) + "</font>";
                str1 = parentText.substring(startText, sectionEnd(parentText, labels, tags, startText));


                if (str1.contains(linkpart1)) {
                    int currentIndex = str1.indexOf(linkpart1);
                    episodes.episodeIds.add(title5);
                    episodes.episodeUrls.add("");
                    episodes.episodeUrls.add("vhhttp://www.videohut.to/api/video.php?videoID=" + str1.substring(currentIndex + 3, str1.indexOf("\"", currentIndex)));
                    episodes.episodeIds.add(str1.substring(str1.indexOf("\"", currentIndex) + "\" target=\"_blank\">".length(), str1.indexOf("</a>", str1.indexOf("target"))));

                    while (currentIndex >= 0) {
                        currentIndex = str1.indexOf(linkpart1, currentIndex + linkpart1.length());
                        if (currentIndex >= 0) {
                            episodes.episodeUrls.add("vhhttp://www.videohut.to/api/video.php?videoID=" + str1.substring(currentIndex + 3, str1.indexOf("\"", currentIndex)));
                            episodes.episodeIds.add(str1.substring(str1.indexOf("\"", currentIndex) + "\" target=\"_blank\">".length(), str1.indexOf("</a>", currentIndex)));
                        }
                    }
                }
            }

            if(StringUtils.containsIgnoreCase(parentText,title6))
            {

                startText = StringUtils.indexOfIgnoreCase(parentText, title6);
                tags = "<font color=\"Red\">" + parentText.substring(startText, title6.length() + startText) + "</font>";
                str1 = parentText.substring(startText, sectionEnd(parentText, labels, tags, startText));


                if (str1.contains(linkpart1)) {
                    int currentIndex = str1.indexOf(linkpart1);
                    // Both Video Hut spellings are labelled with the spaced heading title5.
                    episodes.episodeIds.add(title5);
                    episodes.episodeUrls.add("");
                    episodes.episodeUrls.add("vhhttp://www.videohut.to/api/video.php?videoID=" + str1.substring(currentIndex + 3, str1.indexOf("\"", currentIndex)));
                    episodes.episodeIds.add(str1.substring(str1.indexOf("\"", currentIndex) + "\" target=\"_blank\">".length(), str1.indexOf("</a>", str1.indexOf("target"))));

                    while (currentIndex >= 0) {
                        currentIndex = str1.indexOf(linkpart1, currentIndex + linkpart1.length());
                        if (currentIndex >= 0) {
                            episodes.episodeUrls.add("vhhttp://www.videohut.to/api/video.php?videoID=" + str1.substring(currentIndex + 3, str1.indexOf("\"", currentIndex)));
                            episodes.episodeIds.add(str1.substring(str1.indexOf("\"", currentIndex) + "\" target=\"_blank\">".length(), str1.indexOf("</a>", currentIndex)));
                        }
                    }
                }
            }

            // Video Tanker links get the vt code, which LinkResolveTask sends to Mp4LinkExtractor.
            if(StringUtils.containsIgnoreCase(parentText,title7))
            {

                startText = StringUtils.indexOfIgnoreCase(parentText, title7);
                tags = "<font color=\"Red\">" + parentText.substring(startText, title7.length() + startText) + "</font>";
                str1 = parentText.substring(startText, sectionEnd(parentText, labels, tags, startText));


                if (str1.contains(linkpart1)) {
                    int currentIndex = str1.indexOf(linkpart1);
                    episodes.episodeIds.add(title7);
                    episodes.episodeUrls.add("");
                    episodes.episodeUrls.add("vthttp://videotanker.co/player/embed_player.php?vid=" + str1.substring(currentIndex + 3, str1.indexOf("\"", currentIndex)));
                    episodes.episodeIds.add(str1.substring(str1.indexOf("\"", currentIndex) + "\" target=\"_blank\">".length(), str1.indexOf("</a>", str1.indexOf("target"))));

                    while (currentIndex >= 0) {
                        currentIndex = str1.indexOf(linkpart1, currentIndex + linkpart1.length());
                        if (currentIndex >= 0) {
                            episodes.episodeUrls.add("vthttp://videotanker.co/player/embed_player.php?vid=" + str1.substring(currentIndex + 3, str1.indexOf("\"", currentIndex)));
                            episodes.episodeIds.add(str1.substring(str1.indexOf("\"", currentIndex) + "\" target=\"_blank\">".length(), str1.indexOf("</a>", currentIndex)));
                        }
                    }
                }
            }

        } catch (IOException e) {
            // Only an IOException is caught here. failed then makes onPostExecute show the
            // no-connection alert when the network flag is also off, and any rows added before the
            // error stay in the lists.
            failed = true;
            Log.i("text", "" + e.toString());
            e.printStackTrace();
        }

        return null;
    }

    // A section ends where a red label found after its heading starts. Labels are taken in order
    // from the one after the heading's own (from the first when tags is not among them); with
    // none found, the section runs to the end of the text.
    static int sectionEnd(String parentText, ArrayList<String> labels, String tags, int startText) {
        // Example: labels [A, B, C] with tags equal to B starts at i = 2 and returns where C first
        // appears at or after startText. If C is not found there, the text length is returned.
        for (int i = labels.indexOf(tags) + 1; i < labels.size(); i++) {
            int end = parentText.indexOf(labels.get(i), startText);
            if (end >= 0)
                return end;
        }
        return parentText.length();
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Dismissed before either branch, so the alert or the list replaces the progress dialog.
        progressDialog.dismiss();
        // With the network available, a failure falls through to the list branch and shows whatever
        // was collected.
        if(failed && !AppConfig.networkAvailable) {
            // If loadingDialog is already showing, nothing is changed and its existing button
            // listener stays.
            if (!episodes.loadingDialog.isShowing()) {
                episodes.loadingDialog.show();
                episodes.messageText.setText("Alert");
                episodes.subtitleText.setText("Please check your internet connection.");
                episodes.closeButton.setText("Close");

                episodes.closeButton.setOnClickListener(new RetrieveCloseListener(this));

            }
        }
        else {
            // statusText stays visible when no rows were added.
            if (episodes.episodeIds.size() != 0) {
                episodes.statusText.setVisibility(View.INVISIBLE);
            }

            // The adapter is given the same list objects filled in doInBackground, so a row's
            // position indexes both episodeIds and episodeUrls as they were paired there.
            episodes.episodeList.setAdapter(new EpisodesAdapter(episodes, episodes, episodes.episodeIds, episodes.episodeUrls));

            ListViewHeightHelper.setListViewHeight(episodes.episodeList);
        }

    }

}
