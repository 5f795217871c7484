/*
 * Holds a SetNameActivity reference; its only callback, a(int), ignores the value it receives.
 */
package com.prinemex.liverpool;

class ColorChangeListener implements com.a.a.g {

    ColorChangeListener(SetNameActivity act) {
        activity = act;
    }

    final SetNameActivity activity;

    public void a(int i) {
    }
}
