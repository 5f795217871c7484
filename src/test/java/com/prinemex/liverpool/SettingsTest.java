/*
 * Robolectric tests of the Settings launcher screen: the lock toggle and its overlay-permission
 * dialog, the try-it, rate and share intents, the exit dialog with its optional app list, and the
 * storage-permission flow for choosing a photo. Before each test a local socket server is started
 * and the JVM's HTTP proxy properties point at it, so the app's app-list request gets whatever
 * body the test set, or no reply at all when body is null. start launches Settings and waits for
 * the background list load, and the helpers idle the main looper after each action, so dialogs and
 * started intents can be checked right away.
 */
package com.prinemex.liverpool;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The package name is appended to this prefix for the rate, share and install links.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";
    Application app = RuntimeEnvironment.getApplication();

    ServerSocket ss;
    /**
     * The test thread sets body before starting Settings while the server thread reads it, so it
     * is volatile to make the write visible there.
     */
    volatile String body;

    /**
     * The app list URL goes through the JVM proxy to a server on 127.0.0.1 that sends body, or
     * with body null closes the connection unanswered (no list server).
     */
    @Before
    public void server() throws Exception {
        ss = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            // The loop runs until clear closes the socket; accept then throws, the catch swallows
            // it, and the loop condition ends the thread.
            while (!ss.isClosed()) try (Socket c = ss.accept()) {
                BufferedReader r = new BufferedReader(new InputStreamReader(c.getInputStream()));
                while (!r.readLine().isEmpty()) ;
                // Request headers are read up to the blank line before replying; with body null
                // the connection just closes. Content-Length uses the char count, which equals the
                // byte count for the ASCII JSON used here.
                if (body != null) c.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\n"
                        + "Content-Length: " + body.length() + "\r\nConnection: close\r\n\r\n" + body).getBytes());
            } catch (Exception e) {
            }
        }).start();
        // HttpURLConnection sends plain-HTTP requests through these proxy properties, so every
        // http URL the app opens, whatever its host, reaches this server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + ss.getLocalPort());
    }

    @After
    public void clear() throws Exception {
        // Closing stops the server thread, and clearing the properties keeps later tests from
        // being proxied.
        ss.close();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Starts Settings and waits for LoadAppListTask to finish on the AsyncTask pool. */
    Settings start(Intent intent) throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // The count of finished pool tasks before launch is the baseline that shows when
        // LoadAppListTask is done.
        long n = pool.getCompletedTaskCount();
        Settings s = Robolectric.buildActivity(Settings.class, intent).setup().get();
        // Polls up to 250 times 20 ms, about 5 s; on timeout it goes on anyway, and the later
        // asserts fail.
        for (int i = 0; i < 250 && pool.getCompletedTaskCount() == n; i++) Thread.sleep(20);
        // Runs the results the task posted back to the main looper.
        shadowOf(getMainLooper()).idle();
        return s;
    }

    Intent next(Settings s) {
        // Robolectric hands out each started intent once and gives null when none is left, so each
        // call reads the next one.
        return shadowOf(s).getNextStartedActivity();
    }

    void click(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void startsAtSettings() throws Exception {
        // The manifest's launcher entry must be Settings.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Settings.class.getName(), launch.getComponent().getClassName());
        assertTrue(app instanceof MyApplication);
        // The application class must have set up the image loader before any activity runs.
        assertTrue(ImageLoader.getInstance().isInited());
        Settings s = start(launch);
        for (int id : new int[]{R.id.relEnabled, R.id.btnEnaOnOff, R.id.txtSetBacks, R.id.txtSetPassword,
                R.id.txtSetName, R.id.txtAppRate, R.id.txtAppShare, R.id.txtTryit})
            assertTrue(s.findViewById(id).isShown());
        assertEquals(R.drawable.unchek, shadowOf(s.img.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void lockToggle() throws Exception {
        Settings s = start(null);
        // Drops any stopped-service record left by startup, so the later stop check sees only the
        // toggle's stop.
        shadowOf(app).getNextStoppedService();
        click(s.relEnabled);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Without overlay permission, tapping the toggle only shows this dialog: it starts no
        // service and leaves CHK_ENABLE at 0, and its positive button opens the system
        // overlay-permission screen for this package.
        assertEquals(s.getString(R.string.app_name) + " " + s.getString(R.string.permission_info_title),
                shadowOf(d).getMessage().toString());
        assertEquals("Not Now", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent i = next(s);
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, i.getAction());
        assertEquals("package:" + app.getPackageName(), i.getDataString());
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(0, s.pref.getInt("CHK_ENABLE", 0));

        // Once overlays are allowed, each tap flips CHK_ENABLE, starts or stops MyService and
        // swaps the icon.
        ShadowSettings.setCanDrawOverlays(true);
        click(s.relEnabled);
        assertEquals(1, s.pref.getInt("CHK_ENABLE", 0));
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(R.drawable.chek, shadowOf(s.img.getDrawable()).getCreatedFromResId());
        click(s.relEnabled);
        assertEquals(0, s.pref.getInt("CHK_ENABLE", 0));
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(R.drawable.unchek, shadowOf(s.img.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tryIt() throws Exception {
        Settings s = start(null);
        click(s.txtTryit);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Without overlay permission, Try it shows a dialog and starts nothing.
        assertNull(next(s));
        ShadowSettings.setCanDrawOverlays(true);
        click(s.txtTryit);
        assertEquals(MainActivity.class.getName(), next(s).getComponent().getClassName());
    }

    @Test
    public void rate() throws Exception {
        Settings s = start(null);
        click(s.txtRate);
        Intent i = next(s);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(STORE + app.getPackageName(), i.getDataString());
    }

    @Test
    public void share() throws Exception {
        Settings s = start(null);
        click(s.txtShare);
        Intent i = next(s);
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        // The chooser wraps the real SEND intent in EXTRA_INTENT.
        i = i.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("text/plain", i.getType());
        // contains is used because the share text may hold more than the link.
        assertTrue(i.getStringExtra(Intent.EXTRA_TEXT).contains(STORE + app.getPackageName()));
    }

    /**
     * Back shows the exit dialog; the newest dialog is returned so each call gets a fresh one.
     */
    Dialog back(Settings s) {
        s.onBackPressed();
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void exitDialog() throws Exception {
        Settings s = start(null);
        Dialog d = back(s);
        assertTrue(d.isShowing());
        // With body null the server does not answer, so the list stays hidden and gets no adapter.
        assertFalse(d.findViewById(R.id.viewExtra).isShown());
        assertNull(((ListView) d.findViewById(R.id.listAdApp)).getAdapter());
        // No only dismisses the dialog and keeps Settings open.
        click(d.findViewById(R.id.cadbtnNo));
        assertFalse(d.isShowing());
        assertFalse(s.isFinishing());
        click(back(s).findViewById(R.id.cadbtnMore));
        assertEquals(AppConfig.developerStoreUrl, next(s).getDataString());
        click(back(s).findViewById(R.id.cadbtnYes));
        assertTrue(s.isFinishing());
    }

    @Test
    public void exitDialogListsApps() throws Exception {
        // Icon URLs also point at the local server, which answers them with the same JSON body.
        String icon = "\"icon_url\":\"http://127.0.0.1:" + ss.getLocalPort() + "/i\"}";
        // Two entries: the first has this app's own package name, the second a different one.
        body = "{\"success\":1,\"app_list\":[{\"app_name\":\"Me\",\"p_name\":\"" + app.getPackageName()
                + "\"," + icon + ",{\"app_name\":\"Other\",\"p_name\":\"com.other.app\"," + icon + "]}";
        Settings s = start(null);
        Dialog d = back(s);
        assertTrue(d.findViewById(R.id.viewExtra).isShown());
        ListView l = d.findViewById(R.id.listAdApp);
        assertEquals(2, l.getAdapter().getCount());
        // The entry for this app itself is labelled Rate Us; any other app gets Install.
        String[] labels = {"Rate Us", "Install"};
        for (int k = 0; k < 2; k++)
            assertEquals(labels[k], ((TextView) l.getChildAt(k).findViewById(R.id.btnAdAppInstall)).getText().toString());
        // Install opens the store page of that entry's package.
        click(l.getChildAt(1).findViewById(R.id.btnAdAppInstall));
        assertEquals(STORE + "com.other.app", next(s).getDataString());
    }

    @Test
    public void photoPermission() throws Exception {
        Settings s = start(null);
        click(s.txtSetBacks);
        // Without storage permission the click requests permissions with code 300; Robolectric
        // also records the request as a started ACTION_REQUEST_PERMISSIONS intent.
        String[] p = shadowOf(s).getLastRequestedPermission().requestedPermissions;
        assertEquals(300, shadowOf(s).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(s).getAction());
        // One result per requested permission: 0 is PERMISSION_GRANTED and -1 is
        // PERMISSION_DENIED; granting opens SetPhotoActivity.
        s.onRequestPermissionsResult(300, p, new int[]{0, 0});
        assertEquals(SetPhotoActivity.class.getName(), next(s).getComponent().getClassName());

        s.onRequestPermissionsResult(300, p, new int[]{-1, -1});
        assertNull(next(s));
        // The snackbar stub puts its bar in the content FrameLayout, with the text first and the
        // action button second.
        TextView t = s.findViewById(android.R.id.content).findViewById(R.id.snackbar_text);
        assertEquals(s.getString(R.string.runtime_permission_msg), t.getText().toString());
        TextView action = (TextView) ((ViewGroup) t.getParent()).getChildAt(1);
        assertEquals(s.getString(R.string.SETTING), action.getText().toString());
        // The SETTING action opens this app's details page in the system settings.
        click(action);
        Intent i = next(s);
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.getAction());
        assertEquals("package:" + app.getPackageName(), i.getDataString());

        // With both permissions already granted, a new Settings opens SetPhotoActivity at once and
        // requests nothing.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        s = start(null);
        click(s.txtSetBacks);
        assertNull(shadowOf(s).getLastRequestedPermission());
        assertEquals(SetPhotoActivity.class.getName(), next(s).getComponent().getClassName());
    }
}
