package com.google.android.gms.ads;

/** Stand-in for the ads SDK's request builder. */
public class f {
    public d_2 a() {
        return new d_2();
    }
}
