/*
 * Handles clicks from the exit dialog's three buttons by view id, and every branch first dismisses
 * the shared Settings.cdialog; views with other ids do nothing.
 */
package com.prinemex.liverpool;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ExitDialogListener implements View.OnClickListener {
    final Settings settings;

    ExitDialogListener(Settings set) {
        settings = set;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cadbtnYes:
                settings.cdialog.dismiss();
                // Finishing Settings closes the screen once the dialog is gone.
                settings.finish();
                break;
            case R.id.cadbtnMore:
                settings.cdialog.dismiss();
                // Opens the developer store page from AppConfig with a generic view intent.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(AppConfig.developerStoreUrl));
                settings.startActivity(intent);
                break;
            case R.id.cadbtnNo:

                settings.cdialog.dismiss();
                break;

        }
    }
}
