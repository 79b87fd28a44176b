/*
 * Runs against a FirstView: when its deviceId is neither null nor empty it starts a ModeCheckTask
 * for that view, otherwise it finishes the view.
 */
package com.pelvivia.show.full;

class DeviceCheckRunnable implements Runnable {
    final FirstView firstView;

    DeviceCheckRunnable(FirstView firstView) {
        this.firstView = firstView;
    }

    @Override
    public void run() {
        if(firstView.deviceId != null && !firstView.deviceId.equals("")) {
            (new ModeCheckTask(firstView)).execute();
        }
        else {
            firstView.finish();
        }
    }
}
