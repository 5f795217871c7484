/*
 * Click handler holding the Settings activity it was built with. Each click builds a VIEW intent
 * for the store page of that activity's own package and starts it from the same activity.
 */
package com.prinemex.liverpool;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateAppListener implements View.OnClickListener {
    final Settings settings;

    RateAppListener(Settings set) {
        settings = set;
    }

    /**
     * Opens the store details page of this app's own package.
     */
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + settings.getPackageName()));
        settings.startActivity(intent);
    }
}
