package com.a.a.a;

import android.content.DialogInterface;

/** Stand-in for the colour picker's OK-button listener. */
public interface a {
    void a(DialogInterface dialog, int color, Integer[] allColors);
}
