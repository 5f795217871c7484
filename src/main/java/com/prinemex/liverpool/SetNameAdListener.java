/*
 * Holds a SetNameActivity reference; both overrides of a have empty bodies.
 */
package com.prinemex.liverpool;

import com.google.android.gms.ads.a_2;

class SetNameAdListener extends a_2 {
    final SetNameActivity activity;

    SetNameAdListener(SetNameActivity act) {
        activity = act;
    }

    public void a() {

    }

    public void a(int i) {
    }
}
