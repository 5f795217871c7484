/*
 * Turns touches on the theme image into theme steps. While a finger is down or moving, its
 * vertical position picks one of ten horizontal bands, and that band index goes to the activity's
 * showThemeStep. On any other action, such as lifting the finger, the stored step is reset to 0,
 * and step 0 is shown only if the stored step was below 10.
 */
package com.prinemex.liverpool;

import android.view.MotionEvent;
import android.view.View;

class DialTouchListener
        implements android.view.View.OnTouchListener {
    DialTouchListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        activity.spareIntY = activity.themeImage.getHeight();
        activity.spareIntZ = activity.themeImage.getWidth();
        // These bounds are the middle fifth of the width: for an image 500 px wide, x must lie
        // between 200 and 300.
        activity.spareIntA = (activity.spareIntZ / 5) * 2;
        activity.spareIntB = (activity.spareIntZ / 5) * 3;
        switch (event.getAction()) {
            // down or move
            case 0:
            case 2:
            {
                // touches in the top center area are ignored
                if (event.getY() < activity.spareIntY / 6 && event.getX() > activity.spareIntA && event.getX() < activity.spareIntB) {
                    break;
                }
                // The band is y divided by a tenth of the height and then truncated: with a height
                // of 1000, y = 350 gives 350 / 100 = 3.
                int touchRegion = (int) (event.getY() / (activity.spareIntY / 10));
                activity.showThemeStep(touchRegion);
                break;
            }
            default:
                if (activity.themeStep >= 10) {
                    activity.themeStep = 0;
                    break;
                }
                activity.themeStep = 0;
                activity.showThemeStep(0);
                break;
        }
        // The event is always consumed, so this view keeps receiving the rest of the gesture after
        // the initial down.
        return true;
    }

    final MainActivity activity;
}
