/*
 * Saves the crop on click; if saveCrop throws, the screen is closed with finish and the error goes
 * no further.
 */
package com.prinemex.liverpool;

import android.view.View;

class SaveCropClickListener
        implements View.OnClickListener {
    SaveCropClickListener(CropImage cropImage) {
        this.cropImage = cropImage;
    }

    public void onClick(View v) {
        try {
            cropImage.saveCrop();
        } catch (Exception e) {
            cropImage.finish();
        }
    }

    final CropImage cropImage;
}
