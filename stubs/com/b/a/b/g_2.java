package com.b.a.b;

import android.widget.ImageView;

import com.b.a.b.f.c;
import com.nostra13.universalimageloader.core.ImageLoader;

/** Stand-in for the image loader's singleton; hands on to Universal Image Loader. */
public class g_2 {
    static final g_2 instance = new g_2();

    public static g_2 a() {
        return instance;
    }

    public void a(h config) {
        ImageLoader.getInstance().init(config.config);
    }

    public void a(String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url, view);
    }

    public void a(String url, c listener) {
        ImageLoader.getInstance().loadImage(url, listener);
    }
}
