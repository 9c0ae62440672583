/*
 * Opens each bottom dialog of LayoutDialogUtil on a bare Activity and clicks a row, cancel or
 * confirm. Both listeners append what they receive to mCalls, so one string comparison checks
 * every callback in order. The last part checks the height rule for long menus.
 */
package com.syvolin.xyidcard.Util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.xyidcard.AD.OnBasicListener;
import com.syvolin.xyidcard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LayoutDialogUtilTest {
    private final List<String> mCalls = new ArrayList<>();

    private final EditDialogUtil.OnMenuClickListener mMenu = new EditDialogUtil.OnMenuClickListener() {
        @Override
        public void click(int position) {
            mCalls.add("click " + position);
        }
    };

    private final OnBasicListener mBasic = new OnBasicListener() {
        @Override
        public void result(boolean flag, String msg) {
            mCalls.add(flag + " " + msg);
        }
    };

    /**
     * Only the first item has a description, so rows with a null one are built too.
     */
    private static List<LayoutDialogUtil.MenuBean> menus(int n) {
        List<LayoutDialogUtil.MenuBean> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(new LayoutDialogUtil.MenuBean(0, "菜单" + i, i == 0 ? "说明" : null));
        }
        return list;
    }

    // 检查最新弹框的条目，再点第 item 行（-1 点取消，-2 点确定）
    private void pick(int count, String name, int item) {
        // Idling the main looper lets the ListView lay out its rows before they are counted; row
        // 1's name confirms the adapter shows the given beans, and each click must close the
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ListView listView = dialog.findViewById(R.id.id_listview);
        assertEquals(count, listView.getChildCount());
        assertEquals(name, ((TextView) listView.getChildAt(1).findViewById(R.id.id_name)).getText().toString());
        (item >= 0 ? listView.getChildAt(item) : dialog.findViewById(item == -1 ? R.id.id_cancel : R.id.id_sure)).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bottomDialogs() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LayoutDialogUtil util = LayoutDialogUtil.getInstance();

        util.buttomMenuDialog(activity, menus(3), mMenu, true);
        pick(3, "菜单1", 2);
        util.buttomMenuDialog(activity, menus(3), mMenu, false);
        pick(3, "菜单1", -1);
        util.buttomMenuListDialog(activity, menus(2), mMenu, false);
        pick(2, "菜单1", 1);
        util.buttomMenuListDialog(activity, menus(2), mMenu, false);
        pick(2, "菜单1", -1);

        List<LayoutDialogUtil.PermissionBean> perms = new ArrayList<>();
        perms.add(new LayoutDialogUtil.PermissionBean(0, "存储", "保存照片"));
        perms.add(new LayoutDialogUtil.PermissionBean(0, "相机", "拍照"));
        util.buttomPermissonDialog(activity, perms, mBasic);
        pick(2, "相机", -1);
        util.buttomPermissonDialog(activity, perms, mBasic);
        pick(2, "相机", -2);
        // Menu rows report their position and cancel reports -1 in both menu dialogs; the
        // permission dialog reports false on cancel and true on confirm, each with an empty
        // message.
        assertEquals("[click 2, click -1, click 1, click -1, false , true ]", mCalls.toString());

        // 超过九项的菜单限高 500dp，九项以内随内容
        util.buttomMenuDialog(activity, menus(10), mMenu, false);
        ListView listView = ShadowDialog.getLatestDialog().findViewById(R.id.id_listview);
        float density = activity.getResources().getDisplayMetrics().density;
        // 500 dp rounded to pixels: at density 1.5 this is (int)(750 + 0.5) = 750.
        assertEquals((int) (500 * density + 0.5f), listView.getLayoutParams().height);
        util.buttomMenuDialog(activity, menus(9), mMenu, false);
        listView = ShadowDialog.getLatestDialog().findViewById(R.id.id_listview);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
        assertEquals(-2, listView.getLayoutParams().height);
    }
}
