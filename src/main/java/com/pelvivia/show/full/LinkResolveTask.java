/*
 * Resolves one episode link in the background, then either opens VideoPlay with the result or
 * shows an alert on the Episodes screen. onPreExecute shows a progress dialog. doInBackground
 * picks a parser from the two-letter host code and stores its output in resolvedLink.
 * onPostExecute reads failed and resolvedLink to choose the outcome.
 */
package com.pelvivia.show.full;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

public class LinkResolveTask extends AsyncTask<Void, Void, Void> {

    ProgressDialog progressDialog;

    final Episodes episodes;
    boolean failed = false;

    String url, code, resolvedLink;

    LinkResolveTask(Episodes episodes, String url, String code) {
        this.episodes = episodes;
        this.url = url;
        this.code = code;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(episodes, "", "Extracting Link", true);

        progressDialog.setContentView(R.layout.progress_layout);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {

        // Codes are compared trimmed and ignoring case, and cd and vh both use VideoUrlJsonParser.
        // An unknown code runs no parser and leaves resolvedLink null.
        if (code.trim().equalsIgnoreCase("dm")) {
            VideoLinkParser parser = new VideoLinkParser();
            resolvedLink = parser.resolveVideoUrl(url);
        } else if (code.trim().equalsIgnoreCase("vt")){
            Mp4LinkExtractor parser = new Mp4LinkExtractor();
            resolvedLink = parser.getMp4Link(url);
        }
        else if (code.trim().equalsIgnoreCase("cd")){
            VideoUrlJsonParser parser = new VideoUrlJsonParser();
            resolvedLink = parser.fetchVideoUrl(url);
        }
        else if (code.trim().equalsIgnoreCase("vh")){
            VideoUrlJsonParser parser = new VideoUrlJsonParser();
            resolvedLink = parser.fetchVideoUrl(url);
        }
        // Only a null resolvedLink counts as failure; an empty string still takes the success
        // branch.
        failed = resolvedLink == null;
        return null;
    }

    @Override
    protected void onPostExecute(Void result){
        super.onPostExecute(result);

        // The network flag only picks the alert text. When loadingDialog is already showing,
        // neither failure branch changes it, so the dialog keeps its existing listener.
        if(failed && !AppConfig.networkAvailable) {

            if (!episodes.loadingDialog.isShowing()) {
                episodes.loadingDialog.show();
                episodes.messageText.setText("Alert");
                episodes.subtitleText.setText("Please check your internet connection.");
                episodes.closeButton.setText("Close");

                episodes.closeButton.setOnClickListener(new LinkAlertCloseListener(this));

            }


        } else if(failed) {

            if (!episodes.loadingDialog.isShowing()) {
                episodes.loadingDialog.show();
                episodes.messageText.setText("Alert");
                episodes.subtitleText.setText("Please try again later.");
                episodes.closeButton.setText("Close");

                episodes.closeButton.setOnClickListener(new LinkRetryCloseListener(this));

            }


        }

        else {
            // The resolved link goes to VideoPlay together with the screen's episode, series and
            // channel values, and Episodes is then finished.
            Intent intent = new Intent(episodes, VideoPlay.class);
            intent.putExtra("vidLink", resolvedLink);
            intent.putExtra("eplink", episodes.episodeLink);
            intent.putExtra("serlink", episodes.seriesLink);
            intent.putExtra("channelid",episodes.channelId);
            intent.putExtra("channel_link", episodes.channelLink);
            episodes.startActivity(intent);
            episodes.finish();

        }


        progressDialog.dismiss();
    }

}
