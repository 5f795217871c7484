/*
 * On click, rotates the crop screen's bitmap by -90 degrees through BitmapUtil and stores the
 * result in the shared field. It then shows the new bitmap wrapped in the zoom view and runs the
 * refresh runnable.
 */
package com.prinemex.liverpool;

import android.view.View;

import com.prinemex.liverpool.crop.BitmapUtil;
import com.prinemex.liverpool.crop.BitmapWrapper;
import com.prinemex.liverpool.crop.ZoomImageView;

class RotateLeftClickListener
        implements View.OnClickListener {
    RotateLeftClickListener(CropImage cropImage) {
        this.cropImage = cropImage;
    }

    public void onClick(View v) {
        cropImage.bitmap = BitmapUtil.rotate(cropImage.bitmap, -90.0F);
        BitmapWrapper r = new BitmapWrapper(cropImage.bitmap);
        ((ZoomImageView) cropImage.imageView).setWrappedBitmap(r, true);
        // The refresh runs last, after the view holds the rotated bitmap.
        cropImage.refreshRunnable.run();
    }

    final CropImage cropImage;
}
