package android.support.design.widget;

import android.support.design.R;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for the design library's Snackbar: a bar of text and an action button, no timer. */
public class Snackbar {
    public static final int LENGTH_LONG = 0;
    final View view;
    final LinearLayout bar;
    final Button action;

    Snackbar(View v, CharSequence text) {
        view = v;
        bar = new LinearLayout(v.getContext());
        bar.setBackgroundColor(0xFF323232);
        TextView t = new TextView(v.getContext());
        t.setId(R.id.snackbar_text);
        t.setText(text);
        bar.addView(t, new LinearLayout.LayoutParams(0, -2, 1));
        action = new Button(v.getContext());
        action.setVisibility(View.GONE);
        bar.addView(action);
    }

    /**
     * The length is ignored, so the bar stays until its action is clicked, while the library's
     * Snackbar dismisses itself after a timeout.
     */
    public static Snackbar a(View view, CharSequence text, int length) {
        return new Snackbar(view, text);
    }

    public Snackbar a(CharSequence text, final View.OnClickListener listener) {
        action.setText(text);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(v -> {
            listener.onClick(v);
            ((ViewGroup) bar.getParent()).removeView(bar);
        });
        return this;
    }

    public void e(int color) {
        action.setTextColor(color);
    }

    public View a() {
        return bar;
    }

    public void b() {
        View v = view;
        while (!(v instanceof FrameLayout)) {
            v = (View) v.getParent();
        }
        ((FrameLayout) v).addView(bar, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
    }
}
