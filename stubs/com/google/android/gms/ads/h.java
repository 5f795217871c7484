package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the ads SDK's banner view: an empty view, no ad ever loads. */
public class h extends View {
    public h(Context context) {
        super(context);
    }

    public void setAdSize(g size) {
    }

    public void setAdUnitId(String id) {
    }

    public void a(d_2 request) {
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
