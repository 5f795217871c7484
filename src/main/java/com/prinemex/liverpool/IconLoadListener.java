/*
 * Callback passed to settings.imgLoader.a with each icon URL by LoadAppListTask; its
 * three-argument override has an empty body.
 */
package com.prinemex.liverpool;

import android.graphics.Bitmap;
import android.view.View;

class IconLoadListener extends com.b.a.b.f.c {
    final LoadAppListTask task;

    IconLoadListener(LoadAppListTask loadapplisttask) {
        task = loadapplisttask;
    }

    public void a(String s, View view, Bitmap bitmap) {
    }
}
