/*
 * Forwards a click on the 7 key to the activity's onPinDigit, passing the num7 view id.
 */
package com.prinemex.liverpool;

import android.view.View;

class Num7ClickListener
        implements android.view.View.OnClickListener {
    Num7ClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onClick(View v) {
        activity.onPinDigit(R.id.num7);
    }

    final MainActivity activity;
}
