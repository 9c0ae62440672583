/*
 * Each load fails with error 20001 on the main thread instead of fetching an ad.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

/**
 * 替身（stand-in）：代替穿山甲（头条）广告 SDK 的 TTAdNative。广告服务无法获得，
 * 每次请求都在主线程回答该广告位没有广告（错误码 20001）。
 */
public class TTAdNative {

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        noAd(adSlot, listener);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        noAd(adSlot, listener);
    }

    private void noAd(final AdSlot adSlot, final CommonListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(20001, "没有广告：" + adSlot.getCodeId());
            }
        });
    }

    public interface CommonListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener extends CommonListener {
        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener extends CommonListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }
}
