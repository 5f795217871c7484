/*
 * Robolectric tests that drive CropImage with a generated 300 by 200 PNG. After the face-scan box
 * is awaited, it is moved, resized, saved, rotated, flipped and discarded through real touch
 * events and clicks. The photo flow of SetPhotoActivity is followed from pick through crop to the
 * stored preference. Results are checked on the file on disk and on the activity's result code and
 * intent.
 */
package com.prinemex.liverpool;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.prinemex.liverpool.crop.HighlightView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropPhotoTest {
    File png(String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // Red cycles every 32 columns, green follows the row and blue tells the two halves apart,
        // so pixel checks after a crop, rotation or flip can tell positions apart.
        for (int x = 0; x < 300; x++)
            for (int y = 0; y < 200; y++)
                b.setPixel(x, y, Color.rgb(x % 32 * 8, y, x < 150 ? 60 : 230));
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    CropImage open(File f) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CropImage.class).putExtra("image-path", f.getPath())
                .putExtra("scale", true).putExtra("aspectX", 11).putExtra("aspectY", 18);
        // setup runs create, start and resume. The 11:18 extras give CropImage a fixed aspect.
        return waitBox(Robolectric.buildActivity(CropImage.class, i).setup().get(), null);
    }

    /** Idles the main looper while the crop threads run, until a box other than old shows. */
    CropImage waitBox(CropImage a, HighlightView old) throws Exception {
        // Up to 500 rounds of 10 ms. The face scan runs on its own thread and posts its box to the
        // main handler, which runs here only when the looper is idled.
        for (int n = 0; n < 500 && (a.cropView.highlights.size() != 1 || a.cropView.highlights.get(0) == old); n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, a.cropView.highlights.size());
        assertNotSame(old, a.cropView.highlights.get(0));
        return a;
    }

    Rect box(CropImage a) {
        return a.cropView.highlights.get(0).getCropRect();
    }

    void drag(View v, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void cropMoveResizeSave() throws Exception {
        File f = png("a.png");
        CropImage a = open(f);
        // The first box is 97 by 160 bitmap pixels, close to 11:18, and centred on the 300 by 200
        // bitmap.
        assertEquals(new Rect(101, 20, 198, 180), box(a));
        Bitmap bmp = a.bitmap;
        Matrix m = a.cropView.getImageMatrix();
        RectF r = new RectF(box(a));
        m.mapRect(r);
        // mapRadius(1) gives the uniform scale of the fit matrix. The bitmap filling the view's
        // width shows that width is the side limiting the fit.
        float s = m.mapRadius(1);
        assertEquals(a.cropView.getWidth(), 300 * s, 1);
        drag(a.cropView, r.centerX(), r.centerY(), 30, 10);
        // A drag from the box centre hits MOVE. The 30 and 10 view pixels become 30/s and 10/s
        // bitmap pixels, rounded as getCropRect rounds.
        assertEquals(new Rect(101 + Math.round(30 / s), 20 + Math.round(10 / s), 198 + Math.round(30 / s), 180 + Math.round(10 / s)), box(a));
        Rect c = box(a);
        r = new RectF(c);
        m.mapRect(r);
        // Dragging the bottom-right corner moves the right and bottom edges. The expected box caps
        // the height at the bitmap's 200 and sets the width to 200 times the box aspect, about
        // 121. It keeps the left edge and is pushed up to top 0.
        drag(a.cropView, r.right, r.bottom, 100, 100);
        assertEquals(new Rect(c.left, 0, c.left + 121, 200), box(a));
        c = box(a);
        a.findViewById(R.id.save).performClick();
        Bitmap out = BitmapFactory.decodeFile(f.getPath());
        assertEquals(c.width(), out.getWidth());
        assertEquals(c.height(), out.getHeight());
        // Pixel (3, 4) of the saved crop must equal the source pixel offset by the box origin,
        // which shows the right area was cut and written over the same file.
        assertEquals(bmp.getPixel(c.left + 3, c.top + 4), out.getPixel(3, 4));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(f.getPath(), shadowOf(a).getResultIntent().getStringExtra("image-path"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void rotateFlipCancel() throws Exception {
        File f = png("r.png");
        CropImage a = open(f);
        Bitmap b0 = a.bitmap;
        a.findViewById(R.id.rotateRight).performClick();
        // Passing the current box makes the wait last until a fresh scan replaces it.
        waitBox(a, a.cropView.highlights.get(0));
        assertEquals(200, a.bitmap.getWidth());
        assertEquals(300, a.bitmap.getHeight());
        // A right turn maps (x, y) to (199 - y, x), so source pixel (40, 189) lands on (10, 40).
        assertEquals(b0.getPixel(40, 189), a.bitmap.getPixel(10, 40));
        // The box keeps its 97 by 160 size and is centred on the 200 by 300 bitmap.
        assertEquals(new Rect(51, 70, 148, 230), box(a));
        a.findViewById(R.id.rotateLeft).performClick();
        waitBox(a, a.cropView.highlights.get(0));
        assertEquals(300, a.bitmap.getWidth());
        assertEquals(b0.getPixel(40, 189), a.bitmap.getPixel(40, 189));
        assertEquals(new Rect(101, 20, 198, 180), box(a));
        Bitmap b1 = a.bitmap;
        a.findViewById(R.id.flip).performClick();
        waitBox(a, a.cropView.highlights.get(0));
        // A horizontal flip maps column x to 299 - x on every row.
        assertEquals(b1.getPixel(299, 5), a.bitmap.getPixel(0, 5));
        assertEquals(b1.getPixel(0, 150), a.bitmap.getPixel(299, 150));
        a.findViewById(R.id.discard).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertEquals(300, BitmapFactory.decodeFile(f.getPath()).getWidth());
    }

    @Test
    public void photoFlow() throws Exception {
        File f = png("p.png");
        SetPhotoActivity p = Robolectric.buildActivity(SetPhotoActivity.class).setup().get();
        p.findViewById(R.id.txtChangePhoto).performClick();
        Intent pick = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        Intent crop = shadowOf(p).getNextStartedActivity();
        File t = new File(p.getFilesDir(), "temp_photo.jpg");
        assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
        // The crop edits a copy named temp_photo.jpg in the app's files directory. The equal
        // lengths checked below show that the picked file was copied whole.
        assertEquals(t.getPath(), crop.getStringExtra("image-path"));
        assertTrue(crop.getBooleanExtra("scale", false));
        assertEquals(11, crop.getIntExtra("aspectX", 0));
        assertEquals(18, crop.getIntExtra("aspectY", 0));
        assertEquals(f.length(), t.length());
        shadowOf(p).receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertNull(PreferenceManager.getDefaultSharedPreferences(p).getString("IMG_SHOW", null));
        CropImage a = waitBox(Robolectric.buildActivity(CropImage.class, crop).setup().get(), null);
        a.findViewById(R.id.save).performClick();
        // The crop activity's own result code and intent are fed back, as the system would deliver
        // them.
        shadowOf(p).receiveResult(crop, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        byte[] d = Base64.decode(PreferenceManager.getDefaultSharedPreferences(p).getString("IMG_SHOW", ""), 0);
        Bitmap b = BitmapFactory.decodeByteArray(d, 0, d.length);
        // The stored photo has the size of the untouched first box, 97 by 160.
        assertEquals(97, b.getWidth());
        assertEquals(160, b.getHeight());
        assertTrue(b.sameAs(shown(p)));
        // A freshly built activity shows the same bitmap, so the photo is read back from the
        // preference.
        assertTrue(b.sameAs(shown(Robolectric.buildActivity(SetPhotoActivity.class).setup().get())));
    }

    Bitmap shown(Activity p) {
        return ((BitmapDrawable) ((ImageView) p.findViewById(R.id.imgViewPhoto)).getDrawable()).getBitmap();
    }
}
