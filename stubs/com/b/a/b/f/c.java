package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** Stand-in for the image loader's listener base: a(url, view, bitmap) when loading completes. */
public class c extends SimpleImageLoadingListener {
    @Override
    public void onLoadingComplete(String url, View view, Bitmap bitmap) {
        a(url, view, bitmap);
    }

    public void a(String url, View view, Bitmap bitmap) {
    }
}
