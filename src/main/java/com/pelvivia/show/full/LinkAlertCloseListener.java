/*
 * Handles the close button of LinkResolveTask's no-connection alert by finishing the task's
 * Episodes screen.
 */
package com.pelvivia.show.full;

import android.view.View;

class LinkAlertCloseListener implements View.OnClickListener {
    final LinkResolveTask task;

    LinkAlertCloseListener(LinkResolveTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.episodes.finish();
    }
}
