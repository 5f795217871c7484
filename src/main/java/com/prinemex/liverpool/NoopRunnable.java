/*
 * Runnable that LoadAppListTask posts when it finishes; run has an empty body.
 */
package com.prinemex.liverpool;

class NoopRunnable implements Runnable {
    final LoadAppListTask task;

    NoopRunnable(LoadAppListTask loadapplisttask) {
        task = loadapplisttask;
    }

    public void run() {

    }
}
