/*
 * Click handler that delegates to SetPhotoActivity.pickImage.
 */
package com.prinemex.liverpool;

import android.view.View;

class SetPhotoClickListener implements View.OnClickListener {
    final SetPhotoActivity activity;

    SetPhotoClickListener(SetPhotoActivity act) {
        activity = act;
    }

    public void onClick(View view) {
        activity.pickImage();
    }
}
