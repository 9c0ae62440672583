package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * 替身（stand-in）：代替穿山甲（头条）广告 SDK 的激励视频广告接口，只含本应用用到的成员。
 */
public interface TTRewardVideoAd {
    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);

    interface RewardAdInteractionListener {
        void onAdClose();
    }
}
