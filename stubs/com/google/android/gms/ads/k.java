package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ads SDK's interstitial ad: never loads, so it is never shown. */
public class k {
    public k(Context context) {
    }

    public void a(String unitId) {
    }

    public void a(d_2 request) {
    }

    public void a(a_2 listener) {
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
