/*
 * Finds faces in the crop screen's source bitmap on a downscaled copy, then places one crop
 * highlight per face, or a centered default highlight when none are found. run shrinks the bitmap
 * to at most 256 pixels wide, asks FaceDetector for up to three faces, recycles the copy, and
 * posts a FaceDetectionResultTask to cropImage.handler, which calls cropToFace or cropDefault. The
 * fields faces, faceCount, scale and imageMatrix carry state from run into those calls, so run
 * must finish before they are used.
 */
package com.prinemex.liverpool;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;

import com.prinemex.liverpool.crop.HighlightView;

class FaceDetectTask implements Runnable {

    /**
     * Result slots for FaceDetector.findFaces; the array length of 3 caps how many faces are
     * detected.
     */
    FaceDetector.Face faces[];

    Matrix imageMatrix;

    /**
     * Holds the downscale factor during detection, and run then inverts it to map detected points
     * back to source pixels; for example, a 1024-wide bitmap gives 0.25 and then 4.
     */
    float scale = 1F;

    /**
     * Number of valid entries in faces; stays 0 when detection is skipped.
     */
    int faceCount;

    final CropImage cropImage;

    FaceDetectTask(CropImage cropimage) {
        cropImage = cropimage;
        faces = new FaceDetector.Face[3];
    }

    /**
     * Replaces all highlights with one centered box whose long side is 80% of the bitmap's shorter
     * side, shaped by aspectX:aspectY when both are nonzero; for example, 1000x600 with aspect 4:3
     * gives 480x360 at (260,120).
     */
    final void cropDefault() {
        HighlightView hv = new HighlightView(cropImage.cropView);
        int width = cropImage.sourceBitmap.getWidth();
        int height = cropImage.sourceBitmap.getHeight();
        Rect rect = new Rect(0, 0, width, height);
        int cropSize = Math.min(width, height);
        cropSize = (cropSize * 4) / 5;
        int cropWidth;
        int cropHeight;
        int left;
        int top;
        if (cropImage.aspectX == 0 || cropImage.aspectY == 0) {
            cropWidth = cropSize;
            cropHeight = cropSize;
        } else {
            if (cropImage.aspectX > cropImage.aspectY) {
                cropWidth = cropSize;
                cropHeight = (cropImage.aspectY * cropWidth) / cropImage.aspectX;
            } else {
                cropHeight = cropSize;
                cropWidth = (cropImage.aspectX * cropHeight) / cropImage.aspectY;
            }
        }
        left = (width - cropWidth) / 2;
        top = (height - cropHeight) / 2;
        RectF rectf = new RectF(left, top, left + cropWidth, top + cropHeight);
        hv.setup(imageMatrix, rect, rectf, cropImage.fixedAspect,
                cropImage.aspectX != 0 && cropImage.aspectY != 0);
        // Clearing first leaves this box as the only highlight.
        cropImage.cropView.highlights.clear();
        cropImage.cropView.addHighlight(hv);
    }

    /**
     * Adds a square highlight centered on the face midpoint with a half-side of twice the scaled
     * eye distance, and does not clear earlier highlights, so each face adds one. A side that
     * crosses the bitmap edge is pulled in on both sides by the overflow, keeping the center; for
     * example, center (100,300) with radius 160 overflows left by 60 and becomes the 200x200 box
     * (0,200)-(200,400).
     */
    final void cropToFace(FaceDetector.Face face) {
        int radius = 0;
        PointF pointf = new PointF();
        // The int cast truncates before doubling, so the radius is always even.
        radius = (int) (face.eyesDistance() * scale) * 2;
        face.getMidPoint(pointf);
        pointf.x *= scale;
        pointf.y *= scale;
        int centerX = (int) pointf.x;
        int centerY = (int) pointf.y;
        HighlightView hv = new HighlightView(cropImage.cropView);
        int width = cropImage.sourceBitmap.getWidth();
        int height = cropImage.sourceBitmap.getHeight();
        Rect rect = new Rect(0, 0, width, height);
        RectF rectf = new RectF(centerX, centerY, centerX, centerY);
        rectf.inset(-radius, -radius);
        if (rectf.left < 0.0F)
            rectf.inset(-rectf.left, -rectf.left);
        if (rectf.top < 0.0F)
            rectf.inset(-rectf.top, -rectf.top);
        if (rectf.right > (float) rect.right)
            rectf.inset(rectf.right - (float) rect.right, rectf.right
                    - (float) rect.right);
        if (rectf.bottom > (float) rect.bottom)
            rectf.inset(rectf.bottom - (float) rect.bottom, rectf.bottom
                    - (float) rect.bottom);
        hv.setup(imageMatrix, rect, rectf, cropImage.fixedAspect,
                cropImage.aspectX != 0 && cropImage.aspectY != 0);
        cropImage.cropView.addHighlight(hv);
    }

    /**
     * Returns a copy scaled so its width is at most 256 pixels, or null when there is no source
     * bitmap; narrower bitmaps keep scale 1.
     */
    private Bitmap scaleBitmap() {
        if (cropImage.sourceBitmap == null)
            return null;
        if (cropImage.sourceBitmap.getWidth() > 256)
            scale = 256F / (float) cropImage.sourceBitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Bitmap bitmap = Bitmap.createBitmap(cropImage.sourceBitmap, 0, 0,
                cropImage.sourceBitmap.getWidth(),
                cropImage.sourceBitmap.getHeight(), matrix, true);
        return bitmap;
    }

    public void run() {
        // Captured once and passed to every HighlightView.setup call that follows.
        imageMatrix = cropImage.cropView.getImageMatrix();
        Bitmap bitmap = scaleBitmap();
        // Inverted here so cropToFace can scale detected points up to source coordinates.
        scale = 1.0F / scale;
        // When detectFaces is false, faceCount stays 0, so the result task falls back to
        // cropDefault.
        if (bitmap != null && cropImage.detectFaces) {
            FaceDetector facedetector = new FaceDetector(bitmap.getWidth(),
                    bitmap.getHeight(), faces.length);
            faceCount = facedetector.findFaces(bitmap, faces);
        }
        // Bitmap.createBitmap may return the source itself when nothing changes, so only a
        // distinct copy is recycled.
        if (bitmap != null && bitmap != cropImage.sourceBitmap)
            bitmap.recycle();
        // Placing the highlights is left to FaceDetectionResultTask, which runs through the
        // handler.
        cropImage.handler.post(new FaceDetectionResultTask(this));
    }
}
