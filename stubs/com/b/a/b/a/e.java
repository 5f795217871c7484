package com.b.a.b.a;

/** Stand-in for the image loader's scale types; names match Universal Image Loader's. */
public enum e {
    EXACTLY
}
