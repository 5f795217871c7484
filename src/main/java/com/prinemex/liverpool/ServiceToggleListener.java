/*
 * Switches MyService on or off from the settings row, but only when checkOverlayPermission allows
 * it. The CHK_ENABLE preference holds the state, and the img icon mirrors it.
 */
package com.prinemex.liverpool;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class ServiceToggleListener implements android.view.View.OnClickListener {

    final Settings settings;

    ServiceToggleListener(Settings set) {
        settings = set;
    }

    public void onClick(View view) {
        // When false, checkOverlayPermission has already set up its message and nothing changes
        // here.
        if (settings.checkOverlayPermission()) {
            SharedPreferences.Editor editor = settings.pref.edit();
            // A value of 1 means the service is enabled, so the service is stopped and 0 stored;
            // any other value starts it and stores 1.
            if (settings.pref.getInt("CHK_ENABLE", 0) == 1) {
                settings.stopService(new Intent(settings, MyService.class));
                editor.putInt("CHK_ENABLE", 0);
                settings.img.setImageResource(R.drawable.unchek);
            } else {

                settings.startService(new Intent(settings, MyService.class));
                editor.putInt("CHK_ENABLE", 1);
                settings.img.setImageResource(R.drawable.chek);
            }
            // Settings.onCreate reads CHK_ENABLE on the next launch to start or stop the service
            // to match.
            editor.commit();
        }

    }
}
