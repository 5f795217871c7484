/*
 * Forwards a click on the 6 key to the activity's onPinDigit, passing the num6 view id.
 */
package com.prinemex.liverpool;

import android.view.View;

class Num6ClickListener
        implements android.view.View.OnClickListener {
    Num6ClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onClick(View v) {
        activity.onPinDigit(R.id.num6);
    }

    final MainActivity activity;
}
