/*
 * Forwards a click on the 0 key to the activity's onPinDigit, passing the num0 view id.
 */
package com.prinemex.liverpool;

import android.view.View;

class Num0ClickListener
        implements android.view.View.OnClickListener {
    Num0ClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onClick(View v) {
        activity.onPinDigit(R.id.num0);
    }

    final MainActivity activity;
}
