package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Stand-in for the support library's alert dialog builder, on the platform one. */
public class s extends AlertDialog.Builder {
    public s(Context context) {
        super(context);
    }

    public s b(CharSequence message) {
        setMessage(message);
        return this;
    }

    public s b(CharSequence text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
        return this;
    }

    public s a(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    /**
     * Returns a platform AlertDialog, where the support library returns its own class.
     */
    public AlertDialog c() {
        return show();
    }
}
