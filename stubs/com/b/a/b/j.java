package com.b.a.b;

import android.content.Context;

import com.b.a.a.b.a.c;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** Stand-in for the image loader's configuration builder; wraps Universal Image Loader's. */
public class j {
    final ImageLoaderConfiguration.Builder builder;

    public j(Context context) {
        builder = new ImageLoaderConfiguration.Builder(context);
    }

    public j a(d_2 options) {
        builder.defaultDisplayImageOptions(options.options);
        return this;
    }

    public j a(c generator) {
        builder.diskCacheFileNameGenerator(generator);
        return this;
    }

    public j a(int bytes) {
        builder.diskCacheSize(bytes);
        return this;
    }

    public h a() {
        return new h(builder.build());
    }
}
