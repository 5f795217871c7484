package com.prinemex.liverpool.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtil {
    /**
     * Returns a rotated copy; the source is left for the caller (a face scan may still read it).
     */
    public static Bitmap rotate(Bitmap b, float degrees) {
        Matrix m = new Matrix();
        m.setRotate(degrees);
        return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
    }
}
