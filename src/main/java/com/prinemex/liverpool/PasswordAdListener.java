/*
 * Holds a Password reference; both overrides of a have empty bodies.
 */
package com.prinemex.liverpool;

import com.google.android.gms.ads.a_2;

class PasswordAdListener extends a_2 {
    final Password password;

    PasswordAdListener(Password pass) {
        password = pass;
    }

    public void a() {

    }

    public void a(int i) {
    }
}
