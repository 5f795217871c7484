package com.prinemex.liverpool;

import android.content.Intent;
import android.view.View;

class TryItListener implements View.OnClickListener {
    final Settings settings;

    TryItListener(Settings set) {
        settings = set;
    }

    /**
     * Opens the lock screen once overlays are allowed; otherwise the permission dialog is shown.
     */
    public void onClick(View view) {
        if (settings.checkOverlayPermission()) {
            settings.startActivity(new Intent(settings, MainActivity.class));
        }
    }
}
