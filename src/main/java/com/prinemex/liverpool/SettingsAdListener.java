/*
 * Holds a Settings reference; both overrides of a have empty bodies.
 */
package com.prinemex.liverpool;

import com.google.android.gms.ads.a_2;

class SettingsAdListener extends a_2 {
    final Settings settings;

    SettingsAdListener(Settings set) {
        settings = set;
    }

    public void a() {

    }

    public void a(int i) {
    }
}
