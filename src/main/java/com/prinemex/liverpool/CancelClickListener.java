/*
 * Click handler that closes the CropImage screen with result code 0, which Android defines as
 * RESULT_CANCELED.
 */
package com.prinemex.liverpool;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final CropImage cropImage;

    CancelClickListener(CropImage cropimage) {
        cropImage = cropimage;
    }

    public void onClick(View view) {
        cropImage.setResult(0);
        cropImage.finish();
    }
}
