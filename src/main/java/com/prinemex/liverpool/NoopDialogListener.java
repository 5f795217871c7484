/*
 * Dialog button handler whose onClick has an empty body; Settings attaches it to the overlay
 * message's "Not Now" button.
 */
package com.prinemex.liverpool;

import android.content.DialogInterface;

class NoopDialogListener implements android.content.DialogInterface.OnClickListener {
    final Settings settings;

    NoopDialogListener(Settings set) {
        settings = set;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
