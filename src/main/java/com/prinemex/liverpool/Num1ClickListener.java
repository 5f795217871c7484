/*
 * Forwards a click on the 1 key to the activity's onPinDigit, passing the num1 view id.
 */
package com.prinemex.liverpool;

import android.view.View;

class Num1ClickListener
        implements android.view.View.OnClickListener {
    Num1ClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onClick(View v) {
        activity.onPinDigit(R.id.num1);
    }

    final MainActivity activity;
}
