/*
 * Robolectric tests of the history grid and the full-screen pager, fed by three portraits saved to
 * the history table with widths 30, 40 and 50 and height 60. The grid test checks newest-first
 * order and that tapping a cell opens IDCardPreActivity with that cell's position. It also checks
 * that clearing asks first, empties the table, and warns when nothing is left. The pager test
 * opens at position 1 after a recreation, checks the counter and path text while paging, then
 * drives hide/show, rotate, save, share and delete.
 */
package com.syvolin.xyidcard.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvolin.xyidcard.Bean.SQL.DrawBean;
import com.syvolin.xyidcard.Bean.SQL.DrawBeanSqlUtil;
import com.syvolin.xyidcard.R;
import com.syvolin.xyidcard.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    // 三张照片，宽 30、40、50，依次保存
    private File[] savePhotos() throws Exception {
        File[] files = new File[3];
        for (int i = 0; i < 3; i++) {
            // The distinct widths tell the photos apart once they are on screen.
            files[i] = TestUtil.portrait("p" + i + ".png", 30 + 10 * i, 60);
            DrawBeanSqlUtil.getInstance().add(new DrawBean(null, "d" + i, files[i].getPath(), files[i].getPath()));
        }
        return files;
    }

    @Test
    public void historyShowsNewestFirstAndClears() throws Exception {
        savePhotos();
        HistoryActivity activity = Robolectric.setupActivity(HistoryActivity.class);
        // Idles the main looper so queued loading finishes before the grid is read.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = activity.findViewById(R.id.id_listview);
        View empty = activity.findViewById(R.id.id_empty_layout);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            ImageView img = (ImageView) grid.getChildAt(i);
            // Newest first: cell 0 has width 50 (d2), and cell 2 has width 30 (d0).
            assertEquals(50 - 10 * i, ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth());
        }
        grid.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(IDCardPreActivity.class.getName(), started.getComponent().getClassName());
        // The extra carries the tapped grid index, here 1.
        assertEquals(1, started.getIntExtra("position", -1));

        // The clear button is the title bar's third child.
        View clear = ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(2);
        clear.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel must close the dialog and keep all three rows.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(3, DrawBeanSqlUtil.getInstance().searchAllRange().size());
        clear.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(DrawBeanSqlUtil.getInstance().searchAllRange().isEmpty());
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The grid adapter empties along with the table.
        assertEquals(0, grid.getCount());
        clear.performClick();
        // Clearing an empty history only shows a warning.
        assertEquals("请先添加内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagerActions() throws Exception {
        File[] files = savePhotos();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, IDCardPreActivity.class).putExtra("position", 1);
        IDCardPreActivity activity = Robolectric.buildActivity(IDCardPreActivity.class, intent).setup().get();
        activity.findViewById(R.id.id_back).performClick();
        assertTrue(activity.isFinishing());
        // 系统重建页面（旋转）后照样显示
        activity = Robolectric.buildActivity(IDCardPreActivity.class, intent).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView counter = activity.findViewById(R.id.id_positon_now);
        TextView path = activity.findViewById(R.id.id_path);
        // Position 1 shows as (2/3) and, newest first, is the middle file p1.
        assertEquals("(2/3)", counter.getText().toString());
        assertEquals(files[1].getPath(), path.getText().toString());
        ViewPager pager = activity.findViewById(R.id.id_view_pager);
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("(1/3)", counter.getText().toString());
        // Page 0 is the newest photo, p2.
        assertEquals(files[2].getPath(), path.getText().toString());

        // 图片经 FileProvider 的 content Uri 显示
        ImageView photo = pager.findViewById(R.id.id_yy_photoview);
        // A positive intrinsic width shows the image loaded through its content Uri.
        assertTrue(photo.getDrawable().getIntrinsicWidth() > 0);
        View top = activity.findViewById(R.id.id_top_layout);
        View bottom = activity.findViewById(R.id.id_bottom_layout);
        // Each tap on the photo toggles both bars together.
        photo.performClick();
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(View.GONE, bottom.getVisibility());
        photo.performClick();
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());

        activity.findViewById(R.id.id_rotate).performClick();
        // A bounds-only decode reads the saved size without loading the pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(files[2].getPath(), options);
        // Rotation rewrote the file a quarter turn: 50x60 became 60x50.
        assertEquals(60, options.outWidth);
        assertEquals(50, options.outHeight);

        activity.findViewById(R.id.id_save).performClick();
        assertEquals("已保存到系统相册", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.id_share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // Reading through the content resolver shows the shared Uri opens the rotated file (width
        // 60).
        InputStream in = app.getContentResolver().openInputStream(uri);
        assertEquals(60, BitmapFactory.decodeStream(in).getWidth());
        in.close();

        activity.findViewById(R.id.id_del).performClick();
        // Deleting page 0 of 3 leaves two, and the pager moves to the old middle photo p1 as
        // (1/2).
        assertEquals("(1/2)", counter.getText().toString());
        assertEquals(files[1].getPath(), path.getText().toString());
        activity.findViewById(R.id.id_del).performClick();
        // With one photo left, the screen stays open.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.id_del).performClick();
        // Deleting the last photo closes the screen.
        assertTrue(activity.isFinishing());
    }
}
