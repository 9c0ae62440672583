/*
 * Opens the beauty, background-colour and camera screens under Robolectric, each fed a generated
 * portrait through the imgPath extra, and checks what they show, how they save and how they
 * finish. Image work runs off the main thread, so checks poll with TestUtil.waitFor, which idles
 * the main looper between tries. In the 120×160 portrait, pixel (1,1) is light grey background and
 * (60,150) lies in the dark body, so the first tracks the background and the second whether the
 * figure survived.
 */
package com.syvolin.xyidcard.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.syvolin.xyidcard.Bean.SQL.DrawBean;
import com.syvolin.xyidcard.Bean.SQL.DrawBeanSqlUtil;
import com.syvolin.xyidcard.R;
import com.syvolin.xyidcard.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static Activity start(Class<? extends Activity> cls, String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("imgPath", TestUtil.portrait(name, 120, 160).getAbsolutePath());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Gives null while the image view has no drawable yet, so polling checks can run before any
     * result.
     */
    private static Bitmap shown(Activity a) {
        BitmapDrawable d = (BitmapDrawable) ((ImageView) a.findViewById(R.id.id_img)).getDrawable();
        return d == null ? null : d.getBitmap();
    }

    /** 相邻像素差的平方和：越平滑越小 */
    private static long roughness(Bitmap b) {
        // Only green and horizontal neighbours count: a row with greens 230, 230, 40 adds 0 + 190²
        // = 36100.
        long sum = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 1; x < b.getWidth(); x++) {
                int d = Color.green(b.getPixel(x, y)) - Color.green(b.getPixel(x - 1, y));
                sum += d * d;
            }
        }
        return sum;
    }

    /**
     * Saving is the title bar's third child; expecting exactly one row relies on each test
     * starting with an empty table, and the saved file's width must match the bitmap shown.
     */
    private static void assertSaved(Activity a) {
        ((TitleBarView) a.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        assertEquals("已保存到系统相册", ShadowToast.getTextOfLatestToast());
        List<DrawBean> rows = DrawBeanSqlUtil.getInstance().searchAllRange();
        assertEquals(1, rows.size());
        assertEquals(shown(a).getWidth(), BitmapFactory.decodeFile(rows.get(0).getImgPath()).getWidth());
        assertTrue(a.isFinishing());
    }

    private static void waitForCorner(final Activity a, final int color) throws Exception {
        TestUtil.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Corner (1,1) is background, so it takes the new colour once the background is
                // replaced.
                return shown(a) != null && shown(a).getPixel(1, 1) == color;
            }
        });
    }

    @Test
    public void buety() throws Exception {
        final Activity a = start(FaceBuetyActivity.class, "buety.png");
        final Bitmap src = shown(a);
        assertEquals(Color.rgb(230, 230, 230), src.getPixel(1, 1));
        assertEquals(Color.rgb(40, 30, 30), src.getPixel(60, 150));

        View seek = a.findViewById(R.id.id_seekbar_skin);
        long t = SystemClock.uptimeMillis();
        // A press and release at the seek bar's right end selects its highest level; the wait ends
        // when a different bitmap object is shown.
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, seek.getWidth() - 1, 5, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, seek.getWidth() - 1, 5, 0));
        TestUtil.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(a) != src;
            }
        });
        // Smoothing must lower the neighbour difference sum below the original's.
        assertTrue(roughness(shown(a)) < roughness(src));
        assertSaved(a);
    }

    @Test
    public void changColor() throws Exception {
        Activity a = start(ChangeColorActivity.class, "color.png");
        // The first result already shows a red background while the figure at (60,150) stays dark.
        waitForCorner(a, Color.RED);
        assertTrue(Color.red(shown(a).getPixel(60, 150)) < 100);

        a.findViewById(R.id.bt_bg).performClick();
        // List item 1 of the colour dialog must turn the background to 0xFF438EDB.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitForCorner(a, 0xFF438EDB);
        assertTrue(Color.red(shown(a).getPixel(60, 150)) < 100);
        assertSaved(a);

        // 抠图失败后保存：不存空图
        a = Robolectric.buildActivity(ChangeColorActivity.class,
                new Intent().putExtra("imgPath", "/nonexistent.png")).setup().get();
        // Idling lets the failed load of the missing file finish; then the toast, the still-open
        // activity and a row count still at one show nothing was stored.
        shadowOf(Looper.getMainLooper()).idle();
        ((TitleBarView) a.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        assertEquals("图片尚未处理完成", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(1, DrawBeanSqlUtil.getInstance().searchAllRange().size());
    }

    @Test
    public void camera() throws Exception {
        ActivityController<IDCardCameraActivity> controller = Robolectric.buildActivity(IDCardCameraActivity.class).setup();
        // The capture request is taken from the first instance; the recreated one must not ask
        // again and receives the result for that same request.
        ShadowActivity.IntentForResult capture = shadowOf(controller.get()).getNextStartedActivityForResult();
        // 相机打开时页面被重建：不再开相机，照片仍写入原文件
        Activity a = controller.recreate().get();
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // 相机经 FileProvider 写入 EXTRA_OUTPUT
        OutputStream os = a.getContentResolver().openOutputStream(out);
        BitmapFactory.decodeFile(TestUtil.portrait("shot.png", 30, 40).getAbsolutePath())
                .compress(Bitmap.CompressFormat.JPEG, 90, os);
        os.close();
        shadowOf(a).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(EditIDCardActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(30, BitmapFactory.decodeFile(edit.getStringExtra("imgPath")).getWidth());
        assertTrue(a.isFinishing());

        a = Robolectric.setupActivity(IDCardCameraActivity.class);
        capture = shadowOf(a).getNextStartedActivityForResult();
        // Clearing the queue leaves only what the cancelled result starts, which must be nothing.
        shadowOf(a).clearNextStartedActivities();
        shadowOf(a).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
    }
}
