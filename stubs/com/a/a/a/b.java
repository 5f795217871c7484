package com.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.a.a.f;
import com.a.a.g;

/**
 * Stand-in for the colour picker's dialog builder: a row of density swatches spread around the
 * hue wheel, the first being the initial colour.
 */
public class b {
    final Context context;
    final AlertDialog.Builder builder;
    int picked;
    int density;
    Integer[] colors;
    g listener;

    b(Context c) {
        context = c;
        builder = new AlertDialog.Builder(c);
    }

    public static b a(Context c) {
        return new b(c);
    }

    public b a(String title) {
        builder.setTitle(title);
        return this;
    }

    public b a(int color) {
        picked = color;
        return this;
    }

    /**
     * The wheel type is ignored: this stub draws the same swatch row for every type.
     */
    public b a(f type) {
        return this;
    }

    public b b(int n) {
        density = n;
        return this;
    }

    public b a(g l) {
        listener = l;
        return this;
    }

    public b a(String text, a l) {
        builder.setPositiveButton(text, (d, w) -> l.a(d, picked, colors));
        return this;
    }

    public b a(String text, DialogInterface.OnClickListener l) {
        builder.setNegativeButton(text, l);
        return this;
    }

    public AlertDialog a() {
        LinearLayout row = new LinearLayout(context);
        float[] hsv = new float[3];
        Color.colorToHSV(picked, hsv);
        colors = new Integer[density];
        for (int i = 0; i < density; i++) {
            int c = i == 0 ? picked : Color.HSVToColor(new float[]{(hsv[0] + i * 360f / density) % 360, 1, 1});
            colors[i] = c;
            View v = new View(context);
            v.setBackgroundColor(c);
            v.setOnClickListener(x -> {
                picked = c;
                listener.a(c);
            });
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, 96, 1);
            p.setMargins(4, 4, 4, 4);
            row.addView(v, p);
        }
        return builder.setView(row).create();
    }
}
