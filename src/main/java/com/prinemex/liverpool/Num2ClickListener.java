/*
 * Forwards a click on the 2 key to the activity's onPinDigit, passing the num2 view id.
 */
package com.prinemex.liverpool;

import android.view.View;

class Num2ClickListener
        implements android.view.View.OnClickListener {
    Num2ClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onClick(View v) {
        activity.onPinDigit(R.id.num2);
    }

    final MainActivity activity;
}
