/*
 * Click handler that delegates to SetNameActivity.openColorPicker.
 */
package com.prinemex.liverpool;

import android.view.View;

class SetNameClickListener implements View.OnClickListener {

    final SetNameActivity activity;

    SetNameClickListener(SetNameActivity act) {
        activity = act;
    }

    public void onClick(View view) {
        activity.openColorPicker();
    }
}
