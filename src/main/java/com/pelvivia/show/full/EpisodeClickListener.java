package com.pelvivia.show.full;

import android.view.View;

/**
 * Position is fixed when the listener is made and must match the row's index in
 * adapter.urls.
 */
class EpisodeClickListener implements View.OnClickListener {
    private final int position;
    final EpisodesAdapter adapter;

    EpisodeClickListener(EpisodesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Heading rows carry an empty link, so a click on a blank entry does nothing.
        if (!adapter.urls.get(position).trim().equals("")) {
            // the first two characters name the video host, the rest is the link
            String code = adapter.urls.get(position).substring(0, 2);
            LinkResolveTask task = new LinkResolveTask(adapter.episodes, adapter.urls.get(position).substring(2),code);
            task.execute();
        }
    }
}
