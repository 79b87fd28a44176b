/*
 * Handles the close button of LinkResolveTask's try-again alert. It finishes the task's Episodes
 * screen and starts nothing.
 */
package com.pelvivia.show.full;

import android.view.View;

class LinkRetryCloseListener implements View.OnClickListener {
    final LinkResolveTask task;

    LinkRetryCloseListener(LinkResolveTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.episodes.finish();
    }
}
