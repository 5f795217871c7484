package com.prinemex.liverpool.crop;

import android.graphics.Bitmap;

/**
 * Carries a bitmap to ZoomImageView.setWrappedBitmap.
 */
public class BitmapWrapper {
    final Bitmap bitmap;

    public BitmapWrapper(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
