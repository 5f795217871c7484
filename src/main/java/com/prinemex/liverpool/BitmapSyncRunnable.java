/*
 * Posts a BitmapSetRunnable carrying the crop screen's current bitmap to its handler, blocks until
 * that runnable counts the latch down, and then runs the crop screen's refresh runnable. The
 * caller must not be on the handler's own thread, or the wait would never end.
 */
package com.prinemex.liverpool;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class BitmapSyncRunnable
        implements Runnable {
    final CropImage cropImage;

    BitmapSyncRunnable(CropImage cropImage) {
        this.cropImage = cropImage;
    }

    public void run() {
        // Waits until the bitmap has been applied on the handler's thread
        CountDownLatch latch = new CountDownLatch(1);
        final Bitmap b = cropImage.bitmap;
        cropImage.handler.post(new BitmapSetRunnable(this, b, latch));
        try {
            latch.await();
        } catch (InterruptedException e) {
            // If the wait is interrupted, the refresh is skipped and the interrupt surfaces as an
            // unchecked exception.
            throw new RuntimeException(e);
        }
        cropImage.refreshRunnable.run();
    }
}
