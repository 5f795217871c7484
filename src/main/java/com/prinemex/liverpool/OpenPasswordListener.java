/*
 * Click handler on the settings screen that opens the Password activity, with the Settings
 * instance as the launching context.
 */
package com.prinemex.liverpool;

import android.content.Intent;
import android.view.View;

class OpenPasswordListener implements View.OnClickListener {
    final Settings settings;

    OpenPasswordListener(Settings set) {
        settings = set;
    }

    public void onClick(View view) {
        Intent intent = new Intent(settings, Password.class);
        settings.startActivity(intent);
    }
}
