/*
 * Applies FaceDetectTask's results: one highlight per detected face, or the default box, then
 * redraws the crop view and focuses the highlight when exactly one exists.
 */
package com.prinemex.liverpool;

import android.widget.Toast;

import com.prinemex.liverpool.crop.HighlightView;

class FaceDetectionResultTask implements Runnable {
    final FaceDetectTask task;

    FaceDetectionResultTask(FaceDetectTask facetask) {
        task = facetask;
    }

    public void run() {
        // multiFace is true only with two or more faces.
        task.cropImage.multiFace = task.faceCount > 1;
        if (task.faceCount > 0) {
            for (int i = 0; i < task.faceCount; i++)
                task.cropToFace(task.faces[i]);
        } else {
            task.cropDefault();
        }
        task.cropImage.cropView.invalidate();
        // cropHighlight is assigned only when exactly one highlight exists, so with several faces
        // none is focused here.
        if (task.cropImage.cropView.highlights.size() == 1) {
            task.cropImage.cropHighlight = (HighlightView) task.cropImage.cropView.highlights
                    .get(0);
            task.cropImage.cropHighlight.setFocus(true);
        }
        if (task.faceCount > 1) {
            // A duration of 0 equals Toast.LENGTH_SHORT.
            Toast.makeText(
                    task.cropImage,
                    "Multi face crop help",
                    0).show();
        }
    }
}
