/*
 * On click, mirrors the crop screen's bitmap left to right. A new bitmap is drawn through a matrix
 * with an x scale of -1 and stored back in the shared field, then shown wrapped in the zoom view,
 * and then the crop screen's refresh runnable runs.
 */
package com.prinemex.liverpool;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.prinemex.liverpool.crop.BitmapWrapper;
import com.prinemex.liverpool.crop.ZoomImageView;

class FlipHorizontalClickListener
        implements View.OnClickListener {
    FlipHorizontalClickListener(CropImage cropImage) {
        this.cropImage = cropImage;
    }

    public void onClick(View v) {
        Matrix m = new Matrix();
        m.preScale(-1.0F, 1.0F);
        // The field is replaced before it is wrapped, so the view and the refresh both use the
        // mirrored bitmap at the same size.
        cropImage.bitmap = Bitmap.createBitmap(cropImage.bitmap, 0, 0, cropImage.bitmap.getWidth(), cropImage.bitmap.getHeight(), m, false);
        BitmapWrapper r = new BitmapWrapper(cropImage.bitmap);
        ((ZoomImageView) cropImage.imageView).setWrappedBitmap(r, true);
        cropImage.refreshRunnable.run();
    }

    final CropImage cropImage;
}
