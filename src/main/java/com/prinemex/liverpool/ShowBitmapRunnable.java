/*
 * Wraps a showBitmap call on the crop screen with a fixed bitmap as a Runnable that can be handed
 * on.
 */
package com.prinemex.liverpool;

import android.graphics.Bitmap;

class ShowBitmapRunnable
        implements Runnable {
    ShowBitmapRunnable(CropImage cropImage, Bitmap bitmap) {
        this.cropImage = cropImage;
        b = bitmap;
    }

    public void run() {
        cropImage.showBitmap(b);
    }

    final Bitmap b;
    final CropImage cropImage;
}
