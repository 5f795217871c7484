/*
 * Keeps the crop boxes drawn over the fitted bitmap and routes touches to them. A down event picks
 * the first box whose hit mask is nonzero and gives the focus to that box alone. Each following
 * move passes that box the offset from the previous event's position, until up or cancel releases
 * it.
 */
package com.prinemex.liverpool.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * The image with its crop boxes on top. Dragging inside a box moves it, dragging an edge or
 * corner resizes it; touching a box gives it the focus.
 */
public class CropImageView extends ZoomImageView {
    /**
     * Public so the crop activity and the tests can clear, fill and read it. Insertion order
     * decides which box wins a touch where boxes overlap.
     */
    public final ArrayList<HighlightView> highlights = new ArrayList<HighlightView>();
    HighlightView motionHighlight;
    int motionEdge;
    float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHighlight(HighlightView hv) {
        highlights.add(hv);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (HighlightView hv : highlights)
            hv.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cleared first, so a down outside every box makes later moves do nothing and
                // leaves the focus as it was.
                motionHighlight = null;
                for (HighlightView hv : highlights) {
                    int edge = hv.hit(x, y);
                    if (edge != 0) {
                        motionHighlight = hv;
                        motionEdge = edge;
                        break;
                    }
                }
                if (motionHighlight != null) {
                    for (HighlightView hv : highlights)
                        hv.setFocus(hv == motionHighlight);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (motionHighlight != null)
                    motionHighlight.handleMotion(motionEdge, x - lastX, y - lastY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                motionHighlight = null;
                break;
        }
        // Stored for every action, down included, so the first move is measured from the
        // touch-down point.
        lastX = x;
        lastY = y;
        return true;
    }
}
