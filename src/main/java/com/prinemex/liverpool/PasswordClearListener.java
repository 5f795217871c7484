/*
 * Empties the password and confirm-password fields when clicked, without touching any saved
 * preferences.
 */
package com.prinemex.liverpool;

import android.view.View;

class PasswordClearListener implements View.OnClickListener {

    final Password password;

    PasswordClearListener(Password pass) {
        password = pass;
    }

    public void onClick(View view) {
        password.edtPassword.setText("");
        password.edtConPassword.setText("");
    }
}
