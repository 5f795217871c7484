package com.prinemex.liverpool.crop;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * One crop box. The box is kept in bitmap pixels and drawn through the view's image matrix.
 */
public class HighlightView {
    static final int LEFT = 1, RIGHT = 2, TOP = 4, BOTTOM = 8, MOVE = 16;
    static final float MIN_SIZE = 16F, TOUCH_SLOP = 24F;

    final View view;
    final Paint outline = new Paint(), dim = new Paint();
    Matrix matrix;
    Rect imageRect;
    RectF cropRect;
    boolean keepAspect, focus;
    float aspect;

    public HighlightView(View view) {
        this.view = view;
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(3F);
        dim.setColor(0x88000000);
    }

    /**
     * The aspect kept while resizing is that of cropRect, and only when both flags are set.
     */
    public void setup(Matrix m, Rect imageRect, RectF cropRect, boolean fixedAspect, boolean hasAspect) {
        matrix = m;
        this.imageRect = imageRect;
        this.cropRect = cropRect;
        keepAspect = fixedAspect && hasAspect;
        aspect = cropRect.width() / cropRect.height();
    }

    public void setFocus(boolean f) {
        focus = f;
    }

    public boolean hasFocus() {
        return focus;
    }

    public Rect getCropRect() {
        return new Rect(Math.round(cropRect.left), Math.round(cropRect.top),
                Math.round(cropRect.right), Math.round(cropRect.bottom));
    }

    RectF drawRect() {
        RectF r = new RectF(cropRect);
        matrix.mapRect(r);
        return r;
    }

    void draw(Canvas c) {
        RectF r = drawRect();
        if (focus) {
            float w = view.getWidth(), h = view.getHeight();
            c.drawRect(0, 0, w, r.top, dim);
            c.drawRect(0, r.bottom, w, h, dim);
            c.drawRect(0, r.top, r.left, r.bottom, dim);
            c.drawRect(r.right, r.top, w, r.bottom, dim);
        }
        outline.setColor(focus ? Color.WHITE : Color.GRAY);
        c.drawRect(r, outline);
    }

    /**
     * Edges near (x, y) in view coordinates, MOVE when inside away from them, 0 when missed.
     */
    int hit(float x, float y) {
        RectF r = drawRect();
        boolean inX = x > r.left - TOUCH_SLOP && x < r.right + TOUCH_SLOP;
        boolean inY = y > r.top - TOUCH_SLOP && y < r.bottom + TOUCH_SLOP;
        int edge = 0;
        if (inY && Math.abs(x - r.left) < TOUCH_SLOP)
            edge |= LEFT;
        else if (inY && Math.abs(x - r.right) < TOUCH_SLOP)
            edge |= RIGHT;
        if (inX && Math.abs(y - r.top) < TOUCH_SLOP)
            edge |= TOP;
        else if (inX && Math.abs(y - r.bottom) < TOUCH_SLOP)
            edge |= BOTTOM;
        return edge == 0 && r.contains(x, y) ? MOVE : edge;
    }

    /**
     * Moves the box or the given edges by a drag of (dx, dy) view pixels.
     */
    void handleMotion(int edge, float dx, float dy) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] d = {dx, dy};
        inverse.mapVectors(d);
        if (edge == MOVE) {
            cropRect.offset(d[0], d[1]);
        } else {
            RectF r = new RectF(cropRect);
            if ((edge & LEFT) != 0)
                r.left += d[0];
            if ((edge & RIGHT) != 0)
                r.right += d[0];
            if ((edge & TOP) != 0)
                r.top += d[1];
            if ((edge & BOTTOM) != 0)
                r.bottom += d[1];
            float w = Math.max(r.width(), MIN_SIZE), h = Math.max(r.height(), MIN_SIZE);
            if (keepAspect) {
                if ((edge & (LEFT | RIGHT)) != 0)
                    h = w / aspect;
                else
                    w = h * aspect;
            }
            // Shrinks both sides alike when the box would outgrow the image.
            float f = Math.min(1F, Math.min(imageRect.width() / w, imageRect.height() / h));
            w *= f;
            h *= f;
            // The edge opposite the dragged one stays put; an undragged axis stays centred.
            float left = (edge & LEFT) != 0 ? cropRect.right - w
                    : (edge & RIGHT) != 0 ? cropRect.left : cropRect.centerX() - w / 2;
            float top = (edge & TOP) != 0 ? cropRect.bottom - h
                    : (edge & BOTTOM) != 0 ? cropRect.top : cropRect.centerY() - h / 2;
            cropRect.set(left, top, left + w, top + h);
        }
        // Pushes the box back inside the image.
        cropRect.offset(Math.max(imageRect.left - cropRect.left, 0) + Math.min(imageRect.right - cropRect.right, 0),
                Math.max(imageRect.top - cropRect.top, 0) + Math.min(imageRect.bottom - cropRect.bottom, 0));
        view.invalidate();
    }
}
