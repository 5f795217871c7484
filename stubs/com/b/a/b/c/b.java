package com.b.a.b.c;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/** Stand-in for the image loader's fade-in displayer: Universal Image Loader's. */
public class b extends FadeInBitmapDisplayer {
    public b(int millis) {
        super(millis);
    }
}
