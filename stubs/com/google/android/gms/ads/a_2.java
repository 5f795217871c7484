package com.google.android.gms.ads;

/** Stand-in for the ads SDK's ad listener base: a() closed, a(int) failed to load. Never called. */
public abstract class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }
}
