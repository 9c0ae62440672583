package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/**
 * 替身（stand-in）：代替广点通（GDT）广告 SDK 的开屏广告回调，只含本应用用到的两个。
 */
public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError adError);
}
