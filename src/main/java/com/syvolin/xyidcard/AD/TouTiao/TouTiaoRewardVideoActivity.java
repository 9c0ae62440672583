/*
 * Requests a reward video for the configured code ID and plays it on this activity once it loads.
 * It reports the close, or a load error, to ADSDK's shared listener and then finishes.
 */
package com.syvolin.xyidcard.AD.TouTiao;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvolin.xyidcard.AD.ADSDK;
import com.syvolin.xyidcard.AD.MyApp;
import com.syvolin.xyidcard.Activity.BaseActivity;

/**
 * 头条激励视频
 */
public class TouTiaoRewardVideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(ADSDK.getT_REWARD_VIDEO_ID1(MyApp.getContext())).build();
        TTAdSdk.getAdManager().createAdNative(this).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                result(false, code + "：" + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The listener is attached before the video is shown, so the close callback cannot
                // be missed.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        result(true, "广告关闭");
                    }
                });
                // Only onAdClose reports success, so the result waits until the viewer closes the
                // video.
                ad.showRewardVideoAd(TouTiaoRewardVideoActivity.this);
            }
        });
    }

    private void result(boolean isSuc, String msg) {
        ADSDK.mOnADResultListener.result(isSuc, msg);
        finish();
    }
}
