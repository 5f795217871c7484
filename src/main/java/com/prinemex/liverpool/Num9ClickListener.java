/*
 * Forwards a click on the 9 key to the activity's onPinDigit, passing the num9 view id.
 */
package com.prinemex.liverpool;

import android.view.View;

class Num9ClickListener
        implements android.view.View.OnClickListener {
    Num9ClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onClick(View v) {
        activity.onPinDigit(R.id.num9);
    }

    final MainActivity activity;
}
