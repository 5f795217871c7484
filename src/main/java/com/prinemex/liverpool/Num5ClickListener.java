/*
 * Forwards a click on the 5 key to the activity's onPinDigit, passing the num5 view id.
 */
package com.prinemex.liverpool;

import android.view.View;

class Num5ClickListener
        implements android.view.View.OnClickListener {
    Num5ClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onClick(View v) {
        activity.onPinDigit(R.id.num5);
    }

    final MainActivity activity;
}
