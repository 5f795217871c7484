/*
 * Validates and saves the Password screen's entry: the password must be exactly four characters
 * long and must match the confirmation. On success it stores SET_PASSWORD, sets CHK_ENABLE_PWD to
 * 1, clears both fields and shows the checked toggle image; each failure shows its own toast
 * instead.
 */
package com.prinemex.liverpool;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class PasswordSaveListener implements View.OnClickListener {
    final Password password;

    PasswordSaveListener(Password pass) {
        password = pass;
    }

    public void onClick(View view) {
        // The length test already rejects the empty case; any length other than 4, such as "123"
        // or "12345", is refused here, and the characters themselves are not checked.
        if (password.edtPassword.getText().toString().equals("")
                || password.edtPassword.getText().toString().length() != 4) {
            Toast.makeText(password, "Please enter valid password",
                    Toast.LENGTH_SHORT).show();
        } else if (password.edtConPassword.getText().toString().equals("")) {
            Toast.makeText(password, "Please enter Confirm password",
                    Toast.LENGTH_SHORT).show();
        } else if (password.edtPassword.getText().toString()
                .equals(password.edtConPassword.getText().toString())) {
            SharedPreferences.Editor editor = password.prefs.edit();
            editor.putString("SET_PASSWORD", password.edtPassword.getText()
                    .toString());
            editor.putInt("CHK_ENABLE_PWD", 1);
            // commit writes synchronously, so the success toast appears only after the values are
            // stored.
            editor.commit();
            Toast.makeText(password, "Password Set Successfully",
                    Toast.LENGTH_SHORT).show();

            password.edtPassword.setText("");
            password.edtConPassword.setText("");

            // Brings the toggle image in line with CHK_ENABLE_PWD now being 1.
            password.imgToggle.setImageResource(R.drawable.chek);
        } else {
            Toast.makeText(password, "Password Not Match", Toast.LENGTH_SHORT)
                    .show();
        }

    }
}
