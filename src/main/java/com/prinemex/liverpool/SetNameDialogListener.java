/*
 * Dialog button handler holding a SetNameActivity reference; its onClick has an empty body.
 */
package com.prinemex.liverpool;

import android.content.DialogInterface;

class SetNameDialogListener implements android.content.DialogInterface.OnClickListener {
    final SetNameActivity activity;

    SetNameDialogListener(SetNameActivity act) {
        activity = act;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
