/*
 * Tests ADSDK.showAD against a local HttpServer that answers /appinfo with whatever JSON is in
 * mJson and records the query string. setUp points the yyhttp.base.url property at that server and
 * clears the mIsGDT flag; tearDown clears it again. show calls showAD and polls until an activity
 * has started or the finish listener has fired. runAd then builds that ad screen, wraps
 * ADSDK.mOnADResultListener to record the reason text, and waits for the screen to finish and the
 * result to arrive. The cases cover which screen each adtype and splash flag selects, and the
 * paths that end with no ad.
 */
package com.syvolin.xyidcard.AD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.syvolin.xyidcard.AD.GDT.GdtRewardVideoActivity;
import com.syvolin.xyidcard.AD.GDT.GdtSplashActivity;
import com.syvolin.xyidcard.AD.TouTiao.TouTiaoRewardVideoActivity;
import com.syvolin.xyidcard.AD.TouTiao.TouTiaoSplashActivity;
import com.syvolin.xyidcard.TestUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ADSDKTest {
    private HttpServer mServer;
    private String mJson;
    private String mQuery;
    private Boolean mResult;
    private String mAdMsg;
    private Activity mActivity;

    @Before
    public void setUp() throws Exception {
        ADSDK.mIsGDT = false;
        // Port 0 lets the system pick a free port, read back through getAddress to build the base
        // URL.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/appinfo", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                mQuery = exchange.getRequestURI().getQuery();
                // mJson is read at request time, so each show call serves the JSON set just before
                // it.
                byte[] body = mJson.getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        mServer.start();
        System.setProperty("yyhttp.base.url", "http://127.0.0.1:" + mServer.getAddress().getPort());
        mActivity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        mServer.stop(0);
        System.clearProperty("yyhttp.base.url");
        ADSDK.mIsGDT = false;
    }

    /** 像保存后那样调用 showAD，返回启动的广告页（没有则 null）。 */
    private Intent show(boolean isSplash, String json) throws Exception {
        mJson = json;
        // Cleared so a result left from an earlier call can't end the wait early.
        mResult = null;
        final Intent[] next = new Intent[1];
        ADSDK.getInstance().showAD(mActivity, isSplash, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean isSuccess) {
                mResult = isSuccess;
            }
        });
        TestUtil.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(mActivity).getNextStartedActivity();
                // Stops at whichever comes first: a started ad screen, or a listener answer
                // without one.
                return next[0] != null || mResult != null;
            }
        });
        return next[0];
    }

    /** 运行广告页：SDK 回答后监听被调用，页面关闭。 */
    private void runAd(Intent intent, Class<? extends Activity> screen) throws Exception {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The original listener is kept and still called, so the SDK receives the answer as usual.
        final ADSDK.OnADResultListener inner = ADSDK.mOnADResultListener;
        ADSDK.mOnADResultListener = new ADSDK.OnADResultListener() {
            @Override
            public void result(boolean isSuccess, String errorReason) {
                mAdMsg = errorReason;
                inner.result(isSuccess, errorReason);
            }
        };
        final Activity ad = Robolectric.buildActivity(screen, intent).setup().get();
        TestUtil.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions are required: the screen closing and the finish listener firing.
                return ad.isFinishing() && mResult != null;
            }
        });
        // The finish listener reports true once the ad screen has answered, whatever the reason
        // text.
        assertTrue(mResult);
    }

    @Test
    public void saveShowsGdtRewardVideoThatAnswersNoAd() throws Exception {
        // adtype 0 with update_tag_mi "HW" leads to the GDT reward screen.
        Intent intent = show(false, "{\"adtype\":0,\"g_reward_id01\":\"g-reward\",\"update_tag_mi\":\"HW\"}");
        // The query carries the app's package name.
        assertEquals("package=com.syvolin.xyidcard", mQuery);
        // No answer yet: the finish listener waits for the ad screen.
        assertNull(mResult);
        runAd(intent, GdtRewardVideoActivity.class);
        // The reason text carries the g_reward_id01 value, showing the screen used that field from
        // the JSON.
        assertTrue(mAdMsg, mAdMsg.contains("g-reward"));
    }

    @Test
    public void noAdWithoutServerMiTagOrDebugBuild() throws Exception {
        String json = "{\"adtype\":0}";
        // Case 1: with no base URL property there is no ad, and the listener gets false.
        System.clearProperty("yyhttp.base.url");
        assertNull(show(false, json));
        assertFalse(mResult);
        System.setProperty("yyhttp.base.url", "http://127.0.0.1:" + mServer.getAddress().getPort());
        // Case 2: with the server stopped the request fails, and the listener again gets false.
        mServer.stop(0);
        assertNull(show(false, json));
        assertFalse(mResult);
        // Case 3: setUp starts a fresh server. With update_tag_mi "MI" no screen starts, yet
        // mIsGDT ends up true.
        setUp();
        assertNull(show(false, "{\"adtype\":0,\"update_tag_hw\":\"OP\",\"update_tag_mi\":\"MI\"}"));
        assertFalse(mResult);
        assertTrue(ADSDK.mIsGDT);
        ADSDK.mIsGDT = false;
        // Case 4: a debug build gets no ad even with a reachable server.
        TestUtil.debugBuild();
        assertNull(show(false, json));
        assertFalse(mResult);
    }

    @Test
    public void adTypeChoosesScreen() throws Exception {
        runAd(show(false, "{\"adtype\":1,\"t_reward_id01\":\"t-reward\"}"), TouTiaoRewardVideoActivity.class);
        assertTrue(mAdMsg, mAdMsg.contains("t-reward"));
        String both = "{\"adtype\":2}";
        // With adtype 2, successive calls alternate TouTiao, GDT, TouTiao.
        assertEquals(TouTiaoRewardVideoActivity.class.getName(), show(false, both).getComponent().getClassName());
        assertEquals(GdtRewardVideoActivity.class.getName(), show(false, both).getComponent().getClassName());
        assertEquals(TouTiaoRewardVideoActivity.class.getName(), show(false, both).getComponent().getClassName());
        // The splash flag selects the splash screens, which use the splash ids instead of the
        // reward ones.
        runAd(show(true, "{\"adtype\":0,\"g_splash_id\":\"g-splash\"}"), GdtSplashActivity.class);
        assertTrue(mAdMsg, mAdMsg.contains("g-splash"));
        runAd(show(true, "{\"adtype\":1,\"t_splash_id\":\"t-splash\"}"), TouTiaoSplashActivity.class);
        assertTrue(mAdMsg, mAdMsg.contains("t-splash"));
    }
}
