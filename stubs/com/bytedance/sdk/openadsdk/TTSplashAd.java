package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * 替身（stand-in）：代替穿山甲（头条）广告 SDK 的开屏广告接口，只含本应用用到的成员。
 */
public interface TTSplashAd {
    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdSkip();

        void onAdTimeOver();
    }
}
