/*
 * Drives MainActivity under Robolectric as a debug build. One test checks the four-tile grid and
 * the side drawer, then follows each drawer button to the intent it starts. The other follows the
 * third tile through the storage permission request and the image picker into the edit screen.
 * Each screen is checked through the shadow's queue of started intents, so every click's intent
 * must be read off that queue before the next click, or a later read returns a stale one.
 */
package com.syvolin.xyidcard.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.brabevel.yychosesdk.SDK.ChoseActivity;
import com.syvolin.xyidcard.AD.ADSDK;
import com.syvolin.xyidcard.R;
import com.syvolin.xyidcard.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The debuggable flag must be set before setupActivity, because the launch check runs during
     * setup; AppStartTest shows a release build's activity finishing at once.
     */
    private MainActivity start() {
        TestUtil.debugBuild();
        return Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Returns the intent the click queued, or null if it queued none; reading removes it from the
     * queue.
     */
    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void screenAndDrawer() {
        MainActivity activity = start();
        // a debug build passes the signature check
        assertFalse(activity.isFinishing());
        GridView grid = activity.findViewById(R.id.id_listview);
        String[] names = {"美颜", "拍照", "证件照", "换底色"};
        // The grid has children only because setup makes the window visible and laid out; labels
        // are expected in grid order.
        assertEquals(4, grid.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((TextView) grid.getChildAt(i).findViewById(R.id.id_name)).getText().toString());
        }
        View left = activity.findViewById(R.id.id_left);
        assertFalse(left.isShown());
        activity.findViewById(R.id.top_left).performClick();
        assertTrue(left.isShown());

        Intent intent = click(activity, R.id.id_bt_private);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ADSDK.HOST + "/private.html", intent.getStringExtra("url"));
        // Building WebViewActivity from the captured intent checks that both its title and its
        // loaded page come from that intent's extras.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("《隐私政策》", ((TextView) ((ViewGroup) web.findViewById(R.id.id_title_bar)).getChildAt(1)).getText().toString());
        assertEquals(ADSDK.HOST + "/private.html", shadowOf((WebView) web.findViewById(R.id.id_webview)).getLastLoadedUrl());
        assertEquals(ADSDK.HOST + "/server.html", click(activity, R.id.id_bt_server).getStringExtra("url"));

        intent = click(activity, R.id.id_bt_quetion);
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto", intent.getData().getScheme());
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        // The whole body is the assertion message, so a failure prints what the mail text really
        // held.
        assertTrue(text, text.contains(Build.BRAND) && text.contains(Build.MODEL) && text.contains("Android" + Build.VERSION.RELEASE));

        intent = click(activity, R.id.id_bt_share);
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT; its text must end with the
        // package name as apkName.
        Intent share = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("apkName=com.syvolin.xyidcard"));

        assertEquals("market://details?id=com.syvolin.xyidcard", click(activity, R.id.id_bt_update).getDataString());
        assertEquals(HistoryActivity.class.getName(), click(activity, R.id.top_setting).getComponent().getClassName());
        activity.findViewById(R.id.id_bt_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photoTileThroughPermissionAndPicker() throws Exception {
        MainActivity activity = start();
        View tile = ((GridView) activity.findViewById(R.id.id_listview)).getChildAt(2);
        tile.performClick();
        // Without storage permission the click only asks for it: Robolectric records the request
        // as a started activity, no picker follows, and a toast gives the reason.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("选择本地图片需要申请存储权限哦", ShadowToast.getTextOfLatestToast());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ChoseActivity picker = pick(activity, tile);
        Intent get = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        // The picker copies the 40×60 image and reports it; a decoded height of 60 shows the edit
        // screen got that image unscaled.
        shadowOf(picker).receiveResult(get, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(TestUtil.portrait("p.png", 40, 60))));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditIDCardActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(60, BitmapFactory.decodeFile(edit.getStringExtra("imgPath")).getHeight());
        assertTrue(picker.isFinishing());

        picker = pick(activity, tile);
        // A cancelled pick starts no edit screen but still closes the picker.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(picker.isFinishing());
    }

    /**
     * The picker must be built after the click, because the click registers the listener that the
     * picker reads and clears on its result, so each pick needs a fresh click.
     */
    private ChoseActivity pick(MainActivity activity, View tile) {
        tile.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(ChoseActivity.class, intent).setup().get();
    }
}
