/*
 * On click, opens the Google Play details page for the package name given at construction by
 * starting a view intent from the adapter's context.
 */
package com.prinemex.liverpool;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PlayStoreClickListener
        implements View.OnClickListener {
    PlayStoreClickListener(AdAdapter adAdapter, String packageName) {
        adapter = adAdapter;
        this.packageName = packageName;
    }

    public void onClick(View view) {
        // The package name is appended unchanged as the id query value.
        String s = (new StringBuilder()).append("https://play.google.com/store/apps/details?id=").append(packageName).toString();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(s));
        adapter.context.startActivity(intent);
    }

    final AdAdapter adapter;
    final String packageName;
}
