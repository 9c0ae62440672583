package com.syvolin.xyidcard;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** Shared helpers of the tests. */
public class TestUtil {

    /** Marks the app as a debug build, as a debug build's manifest would. */
    public static void debugBuild() {
        // OR keeps the other flags; the change is made on the application of the current test.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }

    /** A dark figure (head and body) on a plain light background, saved as PNG. */
    public static File portrait(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(230, 230, 230));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(40, 30, 30));
        // Head at 35% of the height, radius 18% of the width; body from 25% to 75% of the width,
        // 55% of the height down to the bottom. At 120x160: circle at (60,56) r 21.6, body x
        // 30..90, y 88..160.
        canvas.drawCircle(width / 2f, height * 0.35f, width * 0.18f, paint);
        canvas.drawRect(width * 0.25f, height * 0.55f, width * 0.75f, height, paint);
        // The same name overwrites an earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** Runs the main looper until the condition holds (background work included), or fails after 20 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is wall clock time because worker threads run in real time; the 20 ms sleep
        // lets them progress between idles.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Runs tasks posted to the main thread, such as results handed back from workers.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
