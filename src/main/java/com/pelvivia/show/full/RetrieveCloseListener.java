/*
 * Handles the close button of RetrieveLinksTask's no-connection alert by finishing the task's
 * Episodes screen.
 */
package com.pelvivia.show.full;

import android.view.View;

class RetrieveCloseListener implements View.OnClickListener {
    final RetrieveLinksTask task;

    RetrieveCloseListener(RetrieveLinksTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.episodes.finish();
    }
}
