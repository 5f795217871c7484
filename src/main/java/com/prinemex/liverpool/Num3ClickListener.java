/*
 * Forwards a click on the 3 key to the activity's onPinDigit, passing the num3 view id.
 */
package com.prinemex.liverpool;

import android.view.View;

class Num3ClickListener
        implements android.view.View.OnClickListener {
    Num3ClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onClick(View v) {
        activity.onPinDigit(R.id.num3);
    }

    final MainActivity activity;
}
