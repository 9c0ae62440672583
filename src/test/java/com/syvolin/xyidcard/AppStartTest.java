package com.syvolin.xyidcard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvolin.xyidcard.AD.MyApp;
import com.syvolin.xyidcard.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (README): the release build as committed, MyApp from the manifest, then the
 * LAUNCHER activity through create, start and resume; prints the screen's texts, saves a PNG of
 * its window under target/ and what became of the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsReleaseBuild() throws Exception {
        // No TestUtil.debugBuild here, so the application keeps the flags of the release manifest.
        assertSame(MyApp.getInstance(), RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View decor = activity.getWindow().getDecorView();
        System.out.println("== 屏幕内容 (" + activity.getLocalClassName() + ") ==");
        printTexts(decor);
        File png = new File("target/xyidcard-start.png");
        png.getParentFile().mkdirs();
        // At least 1x1, because createBitmap throws on a zero size if the window was never
        // measured.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("窗口截图: " + png.getAbsolutePath());
        // Read and printed before the asserts, so the output shows the outcome even when an assert
        // fails.
        boolean killed = ShadowProcess.wasKilled(Process.myPid());
        System.out.println("MainActivity finishing: " + activity.isFinishing() + ", process killed: " + killed
                + (activity.isFinishing() ? " (发布版本签名校验未通过，MyApp.exit())" : ""));
        // the release build is not signed with the maker's certificate: the check closes the app
        assertFalse(BuildConfig.DEBUG);
        assertTrue(activity.isFinishing());
        assertTrue(killed);
    }

    /**
     * Depth first; a view that is not VISIBLE skips its whole subtree, and empty texts are not
     * printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
