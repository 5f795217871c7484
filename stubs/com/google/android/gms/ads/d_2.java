package com.google.android.gms.ads;

/** Stand-in for the ads SDK's ad request. */
public class d_2 {
}
