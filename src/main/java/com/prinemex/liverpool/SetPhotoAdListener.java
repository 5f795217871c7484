/*
 * Holds a SetPhotoActivity reference; both overrides of a have empty bodies.
 */
package com.prinemex.liverpool;

import com.google.android.gms.ads.a_2;

class SetPhotoAdListener extends a_2 {
    final SetPhotoActivity activity;

    SetPhotoAdListener(SetPhotoActivity act) {
        activity = act;
    }

    public void a() {

    }

    public void a(int i) {
    }
}
