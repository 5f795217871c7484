/*
 * Forwards a click on the 4 key to the activity's onPinDigit, passing the num4 view id.
 */
package com.prinemex.liverpool;

import android.view.View;

class Num4ClickListener
        implements android.view.View.OnClickListener {
    Num4ClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onClick(View v) {
        activity.onPinDigit(R.id.num4);
    }

    final MainActivity activity;
}
