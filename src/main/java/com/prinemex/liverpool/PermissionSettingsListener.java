package com.prinemex.liverpool;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PermissionSettingsListener implements View.OnClickListener {
    final PermissionActivity activity;

    PermissionSettingsListener(PermissionActivity act) {
        activity = act;
    }

    /**
     * Opens this app's details page in the system settings, where permissions can be granted.
     */
    public void onClick(View view) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
