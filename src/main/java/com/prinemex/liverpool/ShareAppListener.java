/*
 * Click handler holding its Settings activity. Each click builds a plain-text SEND intent with the
 * app_name string and the store link for the package.
 */
package com.prinemex.liverpool;

import android.content.Intent;
import android.view.View;

class ShareAppListener implements View.OnClickListener {
    final Settings settings;

    ShareAppListener(Settings set) {
        settings = set;
    }

    /**
     * Offers a plain-text line with this app's store link through the share chooser.
     */
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "Try " + settings.getString(R.string.app_name)
                + ": https://play.google.com/store/apps/details?id=" + settings.getPackageName());
        // Wrapping the intent in a chooser lists the matching apps on every share instead of
        // reusing a default handler.
        settings.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
