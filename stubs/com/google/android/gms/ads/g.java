package com.google.android.gms.ads;

/** Stand-in for the ads SDK's banner size. */
public class g {
    public static final g g = new g();
}
