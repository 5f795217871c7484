package com.a.a;

/** Stand-in for the colour picker's wheel types; the stand-in draws every type the same. */
public enum f {
    FLOWER
}
