/*
 * OK handler for the message set up by Settings.checkOverlayPermission; it opens the system screen
 * where the user can allow this package to draw over other apps.
 */
package com.prinemex.liverpool;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

class OverlayPermissionListener implements android.content.DialogInterface.OnClickListener {
    final Settings settings;

    OverlayPermissionListener(Settings set) {
        settings = set;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent = null;
        // ACTION_MANAGE_OVERLAY_PERMISSION exists only from API 23 (M), and the "package:" URI
        // scopes that screen to this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + settings.getPackageName()));
        }
        settings.startActivity(intent);
    }
}
