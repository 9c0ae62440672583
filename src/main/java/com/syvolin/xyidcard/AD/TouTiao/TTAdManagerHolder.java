/*
 * Initialises the ad SDK with an app ID on the first call only; later calls do nothing, even when
 * they pass another ID.
 */
package com.syvolin.xyidcard.AD.TouTiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲（头条）广告 SDK 初始化，只初始化一次
 */
public class TTAdManagerHolder {
    private static boolean sInit;

    public static void init(Context context, String appId) {
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).build());
            sInit = true;
        }
    }
}
