/*
 * Fills the screen with an empty container and lets the splash ad fetch and display in it. It
 * reports dismissal as success and no-ad as failure to ADSDK's shared listener, then finishes.
 */
package com.syvolin.xyidcard.AD.GDT;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.syvolin.xyidcard.AD.ADSDK;
import com.syvolin.xyidcard.AD.MyApp;
import com.syvolin.xyidcard.Activity.BaseActivity;

/**
 * 广点通开屏广告
 */
public class GdtSplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        // The last argument, 3000, is the fetch delay in milliseconds.
        new SplashAD(this, ADSDK.getG_SPLASH_ID(MyApp.getContext()), new SplashADListener() {
            @Override
            public void onADDismissed() {
                result(true, "广告关闭");
            }

            @Override
            public void onNoAD(AdError adError) {
                result(false, adError.getErrorCode() + "：" + adError.getErrorMsg());
            }
        }, 3000).fetchAndShowIn(container);
    }

    private void result(boolean isSuc, String msg) {
        // Reports first and finishes afterwards, so the listener runs while this activity still
        // exists.
        ADSDK.mOnADResultListener.result(isSuc, msg);
        finish();
    }
}
