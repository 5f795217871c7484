/*
 * Robolectric tests that drive the Password and SetNameActivity screens only through their views
 * and then read what those screens stored in the default SharedPreferences. Password tests cover
 * the CHK_ENABLE_PWD toggle and its icon, four bad PIN entries that must leave SET_PASSWORD unset
 * and the screen open, and a matching PIN that is saved and finishes the screen. SetNameActivity
 * tests cover refusal of empty or blank names, and a trimmed name plus a colour picked from the
 * dialog that are saved and then shown in MainActivity's rootLayout.
 */
package com.prinemex.liverpool;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

/** Jobs 11, 12 and 16: PIN settings, name and colour, ads that never block Done. */
@RunWith(RobolectricTestRunner.class)
public class PasswordNameTest {
    /**
     * Reads the same default preferences the activities write, so each assert checks the stored
     * key directly rather than what a screen displays.
     */
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Returns the field so the caller can read its error after the next click.
     */
    static EditText edit(Activity a, int id, String s) {
        EditText e = a.findViewById(id);
        e.setText(s);
        return e;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void toggleFlipsFlagAndIcon() {
        Password a = Robolectric.buildActivity(Password.class).setup().get();
        ImageView icon = a.findViewById(R.id.btnPassEnaOnOff);
        // getCreatedFromResId names the drawable resource the icon was loaded from, so this shows
        // the PIN lock starts unchecked.
        assertEquals(R.drawable.unchek, shadowOf(icon.getDrawable()).getCreatedFromResId());
        click(a, R.id.relPassEnabled);
        // The fallback 0 differs from the expected 1, so this passes only if the toggle really
        // stored 1.
        assertEquals(1, prefs.getInt("CHK_ENABLE_PWD", 0));
        assertEquals(R.drawable.chek, shadowOf(icon.getDrawable()).getCreatedFromResId());
        click(a, R.id.relPassEnabled);
        // The fallback is 1 here, so the 0 must really be stored and not just missing.
        assertEquals(0, prefs.getInt("CHK_ENABLE_PWD", 1));
        assertEquals(R.drawable.unchek, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void badPinsShowErrorAndSaveNothing() {
        Password a = Robolectric.buildActivity(Password.class).setup().get();
        // Each row is PIN, confirmation and expected error; for example "123" has three digits and
        // gives the 4-digit error, while "1243" is four digits but does not match "1234".
        String[][] cases = {{"", "", "Please enter password."}, {"123", "123", "Password should be 4 digit."},
                {"1234", "", "Please confirm your password."}, {"1234", "1243", "Your password did not matched."}};
        for (int i = 0; i < 4; i++) {
            EditText p = edit(a, R.id.edtPass, cases[i][0]), q = edit(a, R.id.edtConPass, cases[i][1]);
            click(a, R.id.btnPassDone);
            // The first two errors belong on the PIN field and the last two on the confirmation
            // field; String.valueOf turns a missing error into "null", so the compare fails
            // instead of throwing.
            assertEquals(cases[i][2], String.valueOf((i < 2 ? p : q).getError()));
        }
        assertFalse(prefs.contains("SET_PASSWORD"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void resetEmptiesAndMatchingPinIsSaved() {
        Password a = Robolectric.buildActivity(Password.class).setup().get();
        EditText p = edit(a, R.id.edtPass, "4321"), q = edit(a, R.id.edtConPass, "4321");
        click(a, R.id.btnPassReset);
        // Concatenating both fields gives "" only when both are empty.
        assertEquals("", p.getText().toString() + q.getText());
        // Both fields are typed again because the reset just cleared them.
        edit(a, R.id.edtPass, "4321");
        edit(a, R.id.edtConPass, "4321");
        click(a, R.id.btnPassDone);
        assertEquals("4321", prefs.getString("SET_PASSWORD", null));
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyOrBlankNameRefused() {
        SetNameActivity a = Robolectric.buildActivity(SetNameActivity.class).setup().get();
        // A name of spaces only must get the same error as an empty one.
        for (String s : new String[]{"", "   "}) {
            EditText e = edit(a, R.id.edtName, s);
            click(a, R.id.btnNameDone);
            assertEquals("Please enter your name.", String.valueOf(e.getError()));
        }
        assertFalse(prefs.contains("SET_NAME") || prefs.contains("SET_NAME_COLOR"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void nameAndPickedColourShowOnLockScreen() {
        SetNameActivity a = Robolectric.buildActivity(SetNameActivity.class).setup().get();
        // The surrounding spaces must be stripped: the stored name is expected to be "Ann Lee".
        edit(a, R.id.edtName, "  Ann Lee ");
        click(a, R.id.relSetColor);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view holds the swatch row as its first child; index 3 is the fourth
        // swatch, and in the picker stub only swatch 0 is the initial colour.
        ViewGroup row = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.custom)).getChildAt(0);
        row.getChildAt(3).performClick();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work posted to the main looper, so the dismissal and the colour update are applied
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        int color = ((ColorDrawable) row.getChildAt(3).getBackground()).getColor();
        // Swatches after the first have full saturation and value in the picker stub, so this
        // colour is never white.
        assertNotEquals(Color.WHITE, color);
        // The viewC preview must already show the picked colour before Done is pressed.
        assertEquals(color, ((ColorDrawable) a.findViewById(R.id.viewC).getBackground()).getColor());
        click(a, R.id.btnNameDone);
        assertTrue(a.isFinishing());
        assertEquals("Ann Lee", prefs.getString("SET_NAME", null));
        assertEquals(color, prefs.getInt("SET_NAME_COLOR", 0));

        // A fresh screen where only Done is pressed must leave the stored colour as it was.
        a = Robolectric.buildActivity(SetNameActivity.class).setup().get();
        click(a, R.id.btnNameDone);
        assertEquals(color, prefs.getInt("SET_NAME_COLOR", 0));

        // Overlay drawing is allowed before MainActivity starts; its rootLayout holds the views
        // that show the saved name.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        TextView name = c.get().rootLayout.findViewById(R.id.txtShowName);
        assertEquals("Ann Lee", name.getText().toString());
        assertEquals(color, name.getCurrentTextColor());
        // Finishing and driving the controller to destroy tears the activity down before the test
        // ends.
        c.get().finish();
        c.pause().stop().destroy();
    }
}
