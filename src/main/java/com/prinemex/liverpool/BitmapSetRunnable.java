/*
 * Applies a bitmap to the crop screen's zoom view and then releases the thread that waits on the
 * latch.
 */
package com.prinemex.liverpool;

import android.graphics.Bitmap;

import com.prinemex.liverpool.crop.ZoomImageView;

import java.util.concurrent.CountDownLatch;

class BitmapSetRunnable
        implements Runnable {
    BitmapSetRunnable(BitmapSyncRunnable bitmapSyncRunnable, Bitmap bitmap, CountDownLatch countDownLatch) {
        cropImage = bitmapSyncRunnable;
        b = bitmap;
        latch = countDownLatch;
    }

    public void run() {
        // The swap happens only for a non-null bitmap that differs from the current one. The old
        // bitmap is recycled only after the view holds the new one, and then the shared field is
        // pointed at the new one.
        if (b != cropImage.cropImage.bitmap && b != null) {
            ((ZoomImageView) cropImage.cropImage.imageView).setBitmap(b, true);
            cropImage.cropImage.bitmap.recycle();
            cropImage.cropImage.bitmap = b;
        }
        // The image is re-centred only when the view is at its unzoomed scale of 1.
        if (cropImage.cropImage.imageView.getScale() == 1.0F) {
            ((ZoomImageView) cropImage.cropImage.imageView).center(true, true);
        }
        // This comes last so that the waiting thread continues only after the view has been
        // updated.
        latch.countDown();
    }

    final CountDownLatch latch;
    final Bitmap b;
    final BitmapSyncRunnable cropImage;
}
