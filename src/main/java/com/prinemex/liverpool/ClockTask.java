package com.prinemex.liverpool;

/**
 * Refreshes the lock screen clock once a second, on its own thread, until the activity finishes.
 */
class ClockTask implements Runnable {
    final MainActivity activity;

    ClockTask(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void run() {
        while (!activity.isFinishing()) {
            activity.refreshDisplay();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
