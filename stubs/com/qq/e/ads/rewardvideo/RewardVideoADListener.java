package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

/**
 * 替身（stand-in）：代替广点通（GDT）广告 SDK 的激励视频回调，只含本应用用到的三个。
 */
public interface RewardVideoADListener {
    void onADLoad();

    void onADClose();

    void onError(AdError adError);
}
