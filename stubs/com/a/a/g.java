package com.a.a;

/** Stand-in for the colour picker's colour-selected listener. */
public interface g {
    void a(int color);
}
