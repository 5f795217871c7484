/*
 * Click handler on the settings screen that opens SetNameActivity, with the Settings instance as
 * the launching context.
 */
package com.prinemex.liverpool;

import android.content.Intent;
import android.view.View;

class OpenSetNameListener implements View.OnClickListener {
    final Settings settings;

    OpenSetNameListener(Settings set) {
        settings = set;
    }

    public void onClick(View view) {
        Intent intent = new Intent(settings, SetNameActivity.class);
        settings.startActivity(intent);
    }
}
