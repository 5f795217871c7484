/*
 * Main settings screen built on PermissionActivity. It sets up the adView banner with AppConfig's
 * unit ID, starts LoadAppListTask when online, and makes MyService and the img icon match the
 * CHK_ENABLE preference. It wires each menu item to a listener class that reads this activity's
 * package-private fields. Back opens a custom exit dialog whose list is filled from arrAppList
 * once LoadAppListTask has stored it. Success with code 300 opens SetPhotoActivity, and
 * checkOverlayPermission gates toggling the service.
 */
package com.prinemex.liverpool;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.b.g_2;
import com.google.android.gms.ads.d_2;

import org.json.JSONArray;

public class Settings extends PermissionActivity {

    /**
     * Default shared preferences; CHK_ENABLE records whether MyService should run, and
     * ServiceToggleListener edits it.
     */
    SharedPreferences pref;
    /**
     * Icon showing the CHK_ENABLE state; ServiceToggleListener updates it on each toggle.
     */
    ImageView img;
    RelativeLayout relEnabled;
    TextView txtSetBacks;
    TextView txtSetPw;
    TextView txtSetName;
    TextView txtRate;
    TextView txtShare;
    TextView txtTryit;

    // ad app section
    ListView listAdApp;
    /**
     * Package-private so LoadAppListTask can use it from doInBackground.
     */
    JsonParser jsonParser = new JsonParser();
    /**
     * Stays null until LoadAppListTask stores a successful response; showExitDialog fills the list
     * only when it is set.
     */
    JSONArray arrAppList = null;
    int temp = 0;
    g_2 imgLoader = g_2.a();

    private com.google.android.gms.ads.h adView;

    /**
     * The most recent exit dialog; each showExitDialog call replaces it, and ExitDialogListener
     * dismisses it.
     */
    Dialog cdialog;

    /**
     * Returns true before API 23 or when canDrawOverlays already allows it. Otherwise it sets up a
     * message titled with the app name, with "Not Now" (NoopDialogListener) and "OK"
     * (OverlayPermissionListener) handlers, and returns false without waiting for the user's
     * answer.
     */
    final boolean checkOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!android.provider.Settings.canDrawOverlays(this)) {
                android.support.v7.app.s builder = new android.support.v7.app.s(this);

                builder.b(getString(R.string.app_name) + " " + getString(R.string.permission_info_title));

                builder.b("Not Now", new NoopDialogListener(this));

                builder.a("OK", new OverlayPermissionListener(this));

                builder.c();
                return false;
            }
        }
        return true;
    }

    /**
     * True only when an active network exists and reports connected; with no active network the
     * info is null, giving false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    @Override
    public void onPermissionGranted(int req) {
        switch (req) {
            case 300:
                Intent intent = new Intent(Settings.this, SetPhotoActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPermissionDenied(int req) {

    }

    /**
     * Builds a new borderless dialog from custom_dialog on each call and keeps it in cdialog so
     * ExitDialogListener can dismiss it. The app list adapter is set and viewExtra made visible
     * only when arrAppList is loaded; otherwise viewExtra keeps its layout visibility.
     */
    public void showExitDialog() {
        cdialog = new Dialog(this,
                R.style.Dialog_No_Border);
        // requestWindowFeature must run before setContentView, as the platform requires.
        cdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.custom_dialog, null);
        View viewExtra = dialogView.findViewById(R.id.viewExtra);
        listAdApp = (ListView) dialogView.findViewById(R.id.listAdApp);
        if (arrAppList != null) {

            listAdApp.setAdapter(new AdAdapter(this, arrAppList));
            viewExtra.setVisibility(View.VISIBLE);
        }

        Button btnYes = (Button) dialogView.findViewById(R.id.cadbtnYes);
        Button btnNo = (Button) dialogView.findViewById(R.id.cadbtnNo);
        Button btnMore = (Button) dialogView.findViewById(R.id.cadbtnMore);

        // One shared listener tells the three buttons apart by view id.
        View.OnClickListener dialogClick = new ExitDialogListener(this);

        btnYes.setOnClickListener(dialogClick);
        btnNo.setOnClickListener(dialogClick);
        btnMore.setOnClickListener(dialogClick);

        cdialog.setContentView(dialogView);
        cdialog.show();

    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_main);
        // Any exception during ad setup is swallowed so that the rest of onCreate still runs.
        try {
            // banner ad
            adView = new com.google.android.gms.ads.h(this);
            adView.setAdSize(com.google.android.gms.ads.g.g);
            adView.setAdUnitId(AppConfig.bannerAdUnitId);
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
            // When offline, the container is hidden, but the banner is still added and requested.
            if (!isNetworkAvailable()) {
                layout.setVisibility(View.GONE);
            }
            // Add the banner to the view hierarchy.
            layout.addView(adView);
            // Build a request and load the banner with it.
            d_2 adRequest = new com.google.android.gms.ads.f().a();
            adView.a(adRequest);

            // interstitial ad
            com.google.android.gms.ads.k interstitialAd = new com.google.android.gms.ads.k(this);
            interstitialAd.a(AppConfig.interstitialAdUnitId);
            interstitialAd.a(adRequest);
            interstitialAd.a(new SettingsAdListener(this));
        } catch (Exception e) {

        }

        // check for internet connection
        if (isNetworkAvailable()) {
            // The list is fetched only when online, so arrAppList stays null otherwise and the
            // exit dialog shows no app list.
            new LoadAppListTask(this).execute();
        }

        pref = PreferenceManager.getDefaultSharedPreferences(this);

        relEnabled = (RelativeLayout) findViewById(R.id.relEnabled);
        txtSetBacks = (TextView) findViewById(R.id.txtSetBacks);
        txtSetPw = (TextView) findViewById(R.id.txtSetPassword);
        txtSetName = (TextView) findViewById(R.id.txtSetName);
        txtRate = (TextView) findViewById(R.id.txtAppRate);
        txtShare = (TextView) findViewById(R.id.txtAppShare);
        txtTryit = (TextView) findViewById(R.id.txtTryit);

        img = (ImageView) findViewById(R.id.btnEnaOnOff);
        // Starting or stopping the service on each launch keeps it in line with the stored
        // setting.
        if (pref.getInt("CHK_ENABLE", 0) == 1) {
            img.setImageResource(R.drawable.chek);
            startService(new Intent(Settings.this, MyService.class));
        } else {
            img.setImageResource(R.drawable.unchek);
            stopService(new Intent(Settings.this, MyService.class));
        }

        // Each listener receives this activity and reads its fields directly.
        relEnabled.setOnClickListener(new ServiceToggleListener(this));

        txtSetBacks.setOnClickListener(new PermissionRequestListener(this));

        txtSetPw.setOnClickListener(new OpenPasswordListener(this));

        txtSetName.setOnClickListener(new OpenSetNameListener(this));

        txtRate.setOnClickListener(new RateAppListener(this));

        txtShare.setOnClickListener(new ShareAppListener(this));

        txtTryit.setOnClickListener(new TryItListener(this));
    }


    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // adView is null only if its constructor threw in onCreate; a later failure in ad setup
        // leaves it set.
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        // Same null guard as in onPause.
        if (adView != null) {
            adView.a();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Destroy the banner.
        if (adView != null) {
            // Same null guard as in onPause.
            adView.c();
        }
        super.onDestroy();
    }

}
