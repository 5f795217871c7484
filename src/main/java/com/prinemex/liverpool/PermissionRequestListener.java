/*
 * Click handler on txtSetBacks that runs the storage permission check in Settings; once granted,
 * code 300 leads to SetPhotoActivity.
 */
package com.prinemex.liverpool;

import android.view.View;

class PermissionRequestListener implements View.OnClickListener {
    final Settings settings;

    PermissionRequestListener(Settings set) {
        settings = set;
    }

    public void onClick(View view) {
        settings.requestStoragePermissions();
    }
}
