/*
 * Saves the typed name as SET_NAME and the current defaultColor as SET_NAME_COLOR, then confirms
 * with a toast.
 */
package com.prinemex.liverpool;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class SetNameSaveListener implements View.OnClickListener {

    final SetNameActivity activity;

    SetNameSaveListener(SetNameActivity act) {
        activity = act;
    }

    public void onClick(View view) {
        SharedPreferences.Editor editor = activity.prefs.edit();

        // No validation is done, so an empty field is stored as an empty string.
        editor.putString("SET_NAME", activity.edtName.getText().toString());
        // defaultColor is the value last set by ColorPickerListener, or the activity's initial
        // value.
        editor.putInt("SET_NAME_COLOR", activity.defaultColor);
        editor.commit();

        Toast.makeText(activity, "Name set successfully!", Toast.LENGTH_SHORT)
                .show();
    }
}
