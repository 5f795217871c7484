package com.prinemex.liverpool.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted into the view through its image matrix. There is no zooming, so the
 * fitted state is scale 1.
 */
public class ZoomImageView extends ImageView {
    final Matrix displayMatrix = new Matrix();
    Bitmap bitmap;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setBitmap(Bitmap b, boolean fit) {
        bitmap = b;
        setImageBitmap(b);
        if (fit)
            center(true, true);
    }

    public void setWrappedBitmap(BitmapWrapper w, boolean fit) {
        setBitmap(w.bitmap, fit);
    }

    /**
     * Scales the bitmap to fit the view and centres it on the chosen axes. Waits for layout when
     * the view has no size yet.
     */
    public void center(boolean horizontal, boolean vertical) {
        int w = getWidth(), h = getHeight();
        if (bitmap == null || w == 0 || h == 0)
            return;
        float s = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        displayMatrix.setScale(s, s);
        displayMatrix.postTranslate(horizontal ? (w - bitmap.getWidth() * s) / 2 : 0,
                vertical ? (h - bitmap.getHeight() * s) / 2 : 0);
        setImageMatrix(displayMatrix);
        invalidate();
    }

    public float getScale() {
        return 1F;
    }

    /**
     * The live bitmap-to-view matrix; highlights keep it and follow every refit.
     */
    @Override
    public Matrix getImageMatrix() {
        return displayMatrix;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        center(true, true);
    }
}
