/*
 * Forwards a click on the 8 key to the activity's onPinDigit, passing the num8 view id.
 */
package com.prinemex.liverpool;

import android.view.View;

class Num8ClickListener
        implements android.view.View.OnClickListener {
    Num8ClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onClick(View v) {
        activity.onPinDigit(R.id.num8);
    }

    final MainActivity activity;
}
