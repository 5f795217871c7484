/*
 * Toggle that can only switch password protection off. When CHK_ENABLE_PWD is 1, it writes 0 and
 * shows the unchecked image; otherwise it asks the user to set a password first, since only
 * PasswordSaveListener sets the flag to 1.
 */
package com.prinemex.liverpool;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class PasswordToggleListener implements View.OnClickListener {

    final Password password;

    PasswordToggleListener(Password pass) {
        password = pass;
    }

    public void onClick(View view) {
        SharedPreferences.Editor editor = password.prefs.edit();
        if (password.prefs.getInt("CHK_ENABLE_PWD", 0) == 1) {
            editor.putInt("CHK_ENABLE_PWD", 0);

            password.imgToggle.setImageResource(R.drawable.unchek);
        } else {
            Toast.makeText(password, "Set Password to Active", Toast.LENGTH_SHORT)
                    .show();
        }
        // Runs in both branches; in the else branch the editor holds no changes.
        editor.commit();
    }
}
