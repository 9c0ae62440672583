/*
 * Robolectric tests of the photo editing screen, started with an "imgPath" extra pointing at a
 * generated portrait, plus the history table helper. Editing results appear asynchronously, so
 * each step polls with waitShown until the shown bitmap has the expected width-to-height ratio and
 * top-left colour. The main test walks through a size choice, a background choice, two rotations,
 * share and save, then starts the screen again and deletes its source. The others cover a failed
 * matting, skin smoothing that restarts from the plain picture, and history ordering and deletion.
 */
package com.syvolin.xyidcard.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class EditIDCardActivityTest {
    private EditIDCardActivity mActivity;

    private EditIDCardActivity start(File src) {
        return mActivity = Robolectric.buildActivity(EditIDCardActivity.class,
                new Intent().putExtra("imgPath", src.getPath())).setup().get();
    }

    private Bitmap shown() {
        // Reads the picture from the photo view's BitmapDrawable; the cast fails if any other
        // drawable type is set.
        return ((BitmapDrawable) ((ImageView) mActivity.findViewById(R.id.id_photo_view)).getDrawable()).getBitmap();
    }

    // 等到画面为 w:h 比例、左上角为 color 的图
    private void waitShown(final int w, final int h, final int color) throws Exception {
        TestUtil.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Bitmap b = shown();
                // Integer ratio check: for 25:35 and a width of 250, the height must be 250*35/25
                // = 350. (2,2) samples the background just inside the corner.
                return b.getHeight() == b.getWidth() * h / w && b.getPixel(2, 2) == color;
            }
        });
    }

    @Test
    public void editsSharesAndSavesAPhoto() throws Exception {
        File src = TestUtil.portrait("me.png", 200, 200);
        start(src);
        // The default size gives a 25:35 picture on red.
        waitShown(25, 35, Color.RED);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // 加载框出现过，已关闭
        assertEquals("一寸", ((TextView) mActivity.findViewById(R.id.size_value)).getText());

        mActivity.findViewById(R.id.bt_size).performClick();
        // Item 4 of the size dialog is 小二寸, which gives a 35:45 picture; both labels must show it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        assertEquals("小二寸", ((TextView) mActivity.findViewById(R.id.size_value)).getText());
        assertEquals("小二寸", ((TextView) mActivity.findViewById(R.id.bt_size_value)).getText());
        waitShown(35, 45, Color.RED);

        mActivity.findViewById(R.id.bt_bg).performClick();
        // Item 1 of the background dialog gives the colour 0xFF438EDB.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitShown(35, 45, 0xFF438EDB);

        Bitmap before = shown();
        int w = before.getWidth(), h = before.getHeight();
        mActivity.findViewById(R.id.bt_rotate).performClick();
        // Two quarter turns make a half turn, so the width is unchanged and the picture is upside
        // down: the bottom row moves to the top, and row 2 ends at h-1-2 = h-3.
        mActivity.findViewById(R.id.bt_rotate).performClick();
        assertEquals(w, shown().getWidth());
        assertEquals(before.getPixel(w / 2, h - 1), shown().getPixel(w / 2, 0));
        assertEquals(before.getPixel(w / 2, 2), shown().getPixel(w / 2, h - 3));

        mActivity.findViewById(R.id.bt_share).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser, and its stream must be a content Uri.
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());

        mActivity.findViewById(R.id.bt_save).performClick();
        assertEquals("已保存到系统相册", ShadowToast.getTextOfLatestToast());
        List<DrawBean> rows = DrawBeanSqlUtil.getInstance().searchAllRange();
        // The save adds exactly one history row, and its file exists.
        assertEquals(1, rows.size());
        assertTrue(new File(rows.get(0).getImgPath()).exists());
        assertTrue(mActivity.isFinishing());

        start(src);
        // The background chosen earlier is still in effect on this new start.
        waitShown(35, 45, 0xFF438EDB);
        ((TitleBarView) mActivity.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        // The title bar's third child, clicked above, deletes the source photo and closes the
        // screen.
        assertFalse(src.exists());
        assertTrue(mActivity.isFinishing());
    }

    // 抠图失败：关闭加载框，提示原因
    @Test
    public void failedMattingClosesTheLoadingDialog() throws Exception {
        File src = TestUtil.portrait("gone.png", 100, 100);
        start(src);
        waitShown(25, 35, Color.RED);
        // With the source gone, the next background change has nothing to matte and must fail.
        src.delete();
        mActivity.findViewById(R.id.bt_bg).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The loading dialog shows right after the choice and must close once the failure arrives,
        // with a toast giving the reason.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestUtil.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }

    // 磨皮每次都从未磨皮的图开始：0 级还原原图，级数越高越平滑
    @Test
    public void skinStartsFromTheUnsmoothedPicture() throws Exception {
        start(TestUtil.portrait("skin.png", 120, 240)); // 高图：裁掉上下
        waitShown(25, 35, Color.RED);
        final Bitmap plain = shown();
        final SeekBar seekBar = (SeekBar) mActivity.findViewById(R.id.id_seekbar_skin);
        // Level 100 first, then 0: each run must produce a new bitmap, equal in pixels to plain
        // only at level 0.
        for (final int level : new int[]{100, 0}) {
            seekBar.setProgress(level);
            // setProgress does not call onStopTrackingTouch, so the test calls it to start
            // smoothing.
            shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
            TestUtil.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    // != compares identity, so even level 0 must set a fresh bitmap; sameAs then
                    // compares the pixels.
                    return shown() != plain && (level == 0) == shown().sameAs(plain);
                }
            });
        }
    }

    @Test
    public void historyKeepsOrderAndDeletes() {
        for (String id : new String[]{"a", "b", "c"}) {
            DrawBeanSqlUtil.getInstance().add(new DrawBean(null, id, "/p/" + id, "/p/" + id));
        }
        // searchAllRange lists oldest first, and searchAllRangeDes lists newest first.
        assertEquals("a", DrawBeanSqlUtil.getInstance().searchAllRange().get(0).getDrawID());
        assertEquals("/p/c", DrawBeanSqlUtil.getInstance().searchAllRangeDes().get(0).getImgPath());
        DrawBeanSqlUtil.getInstance().delByID("b");
        // After "b" is deleted, "c" moves up to index 1.
        assertEquals("c", DrawBeanSqlUtil.getInstance().searchAllRange().get(1).getDrawID());
        DrawBeanSqlUtil.getInstance().delAll();
        assertTrue(DrawBeanSqlUtil.getInstance().searchAllRange().isEmpty());
    }
}
