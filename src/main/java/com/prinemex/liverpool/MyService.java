/*
 * The screen-off receiver lives exactly as long as the service: it is registered in onCreate and
 * unregistered in onDestroy, so lock launches happen only in between. onBind returns null, so the
 * service works only when started, not bound.
 */
package com.prinemex.liverpool;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * While running, shows the lock screen (MainActivity) each time the screen goes off.
 */
public class MyService extends Service {

    final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent lock = new Intent(context, MainActivity.class);
            // The flag is needed because the start comes from a service, which has no activity
            // task to join.
            lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(lock);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
