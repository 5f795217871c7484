package com.b.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** Stand-in for the image loader's configuration; holds Universal Image Loader's. */
public class h {
    final ImageLoaderConfiguration config;

    h(ImageLoaderConfiguration c) {
        config = c;
    }
}
