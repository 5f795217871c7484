/*
 * Stores the chosen integer color as the activity's defaultColor and paints colorView's background
 * with it, so the preview matches what SetNameSaveListener will save.
 */
package com.prinemex.liverpool;

import android.content.DialogInterface;

class ColorPickerListener implements com.a.a.a.a {

    final SetNameActivity activity;

    ColorPickerListener(SetNameActivity act) {
        activity = act;
    }

    public void a(DialogInterface dialoginterface, int i, Integer ainteger[]) {
        activity.defaultColor = i;
        activity.colorView.setBackgroundColor(activity.defaultColor);
    }
}
