/*
 * Loads a reward video ad as soon as the screen opens and shows it once it has loaded. It reports
 * the ad closing, or any error, to ADSDK's shared listener and then finishes.
 */
package com.syvolin.xyidcard.AD.GDT;

import android.os.Bundle;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.syvolin.xyidcard.AD.ADSDK;
import com.syvolin.xyidcard.AD.MyApp;
import com.syvolin.xyidcard.Activity.BaseActivity;

/**
 * 广点通激励视频
 */
public class GdtRewardVideoActivity extends BaseActivity {
    private RewardVideoAD mRewardVideoAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRewardVideoAD = new RewardVideoAD(this, ADSDK.getG_REWARD_VIDEO_ID1(MyApp.getContext()), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // Showing happens only here, after loading, because showing needs an ad that has
                // already loaded.
                mRewardVideoAD.showAD();
            }

            @Override
            public void onADClose() {
                result(true, "广告关闭");
            }

            @Override
            public void onError(AdError adError) {
                result(false, adError.getErrorCode() + "：" + adError.getErrorMsg());
            }
        });
        mRewardVideoAD.loadAD();
    }

    private void result(boolean isSuc, String msg) {
        // Accessed as a static field that must be set before this screen starts; if it is null,
        // this call throws NullPointerException.
        ADSDK.mOnADResultListener.result(isSuc, msg);
        finish();
    }
}
