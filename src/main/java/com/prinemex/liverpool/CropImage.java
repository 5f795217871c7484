package com.prinemex.liverpool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.prinemex.liverpool.crop.CropImageView;
import com.prinemex.liverpool.crop.HighlightView;
import com.prinemex.liverpool.crop.ZoomImageView;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crop screen: shows the image at extra image-path with a crop box of aspectX:aspectY and, on
 * save, writes the boxed area back to that path as PNG.
 */
public class CropImage extends Activity {
    CropImageView cropView;
    ZoomImageView imageView;
    Bitmap sourceBitmap;
    Bitmap bitmap;
    int aspectX;
    int aspectY;
    boolean fixedAspect;
    boolean detectFaces = true;
    final Handler handler = new Handler(Looper.getMainLooper());
    boolean multiFace;
    HighlightView cropHighlight;
    Runnable refreshRunnable;
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cropimage);
        cropView = (CropImageView) findViewById(R.id.image);
        imageView = cropView;
        Intent intent = getIntent();
        path = intent.getStringExtra("image-path");
        aspectX = intent.getIntExtra("aspectX", 0);
        aspectY = intent.getIntExtra("aspectY", 0);
        fixedAspect = aspectX != 0 && aspectY != 0;
        // FaceDetector reads only RGB_565, and rotating or flipping keeps that config.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            finish();
            return;
        }
        findViewById(R.id.save).setOnClickListener(new SaveCropClickListener(this));
        findViewById(R.id.discard).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.rotateLeft).setOnClickListener(new RotateLeftClickListener(this));
        findViewById(R.id.rotateRight).setOnClickListener(new RotateRightClickListener(this));
        findViewById(R.id.flip).setOnClickListener(new FlipHorizontalClickListener(this));
        // Safe from any thread: old boxes are dropped on the handler's thread before the fresh
        // scan posts its result there, and the scan runs on its own thread.
        refreshRunnable = new Runnable() {
            public void run() {
                sourceBitmap = bitmap;
                handler.post(new Runnable() {
                    public void run() {
                        cropView.highlights.clear();
                        cropHighlight = null;
                    }
                });
                new Thread(new FaceDetectTask(CropImage.this)).start();
            }
        };
        handler.post(new ShowBitmapRunnable(this, bitmap));
        // BitmapSyncRunnable waits on the handler, so it must not run on the handler's thread.
        new Thread(new BitmapSyncRunnable(this)).start();
    }

    void showBitmap(Bitmap b) {
        imageView.setBitmap(b, true);
        imageView.center(true, true);
    }

    /**
     * With several boxes, the one touched last (the focused one) is saved.
     */
    void saveCrop() throws IOException {
        for (HighlightView hv : cropView.highlights)
            if (hv.hasFocus())
                cropHighlight = hv;
        Rect r = cropHighlight.getCropRect();
        Bitmap out = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
        FileOutputStream stream = new FileOutputStream(path);
        try {
            out.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } finally {
            stream.close();
        }
        setResult(RESULT_OK, new Intent().putExtra("image-path", path));
        finish();
    }
}
