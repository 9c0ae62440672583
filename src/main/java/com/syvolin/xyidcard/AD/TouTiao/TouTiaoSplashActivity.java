/*
 * Shows a splash ad in a full-screen container. When the ad loads, its view is added, and both
 * skip and time-over count as success; a load error counts as failure. Each outcome notifies
 * ADSDK's shared listener and finishes the screen.
 */
package com.syvolin.xyidcard.AD.TouTiao;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.syvolin.xyidcard.AD.ADSDK;
import com.syvolin.xyidcard.AD.MyApp;
import com.syvolin.xyidcard.Activity.BaseActivity;

/**
 * 头条开屏广告
 */
public class TouTiaoSplashActivity extends BaseActivity {
    /**
     * Kept as a field so the load callback can add the ad view later.
     */
    private FrameLayout mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContainer = new FrameLayout(this);
        setContentView(mContainer);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(ADSDK.getT_SPLASH_ID(MyApp.getContext())).build();
        // The last argument, 3000, is the load timeout in milliseconds.
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                result(false, code + "：" + message);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                mContainer.addView(ad.getSplashView());
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdSkip() {
                        // Skipping and running out both end the screen as a success.
                        result(true, "跳过广告");
                    }

                    @Override
                    public void onAdTimeOver() {
                        result(true, "广告结束");
                    }
                });
            }
        }, 3000);
    }

    private void result(boolean isSuc, String msg) {
        ADSDK.mOnADResultListener.result(isSuc, msg);
        finish();
    }
}
