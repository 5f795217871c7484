/*
 * Caches one ad row's child views, stored as the row's tag, so recycled rows rebind without new
 * lookups.
 */
package com.prinemex.liverpool;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class AdViewHolder {
    AdViewHolder(AdAdapter adAdapter) {
        adapter = adAdapter;
    }

    Button installButton;
    ImageView logo;
    TextView packageNameView;
    TextView title;
    final AdAdapter adapter;
}
