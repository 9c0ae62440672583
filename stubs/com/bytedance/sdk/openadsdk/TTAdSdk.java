package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * 替身（stand-in）：代替穿山甲（头条）广告 SDK 的 TTAdSdk，记下初始化时给的配置。
 */
public class TTAdSdk {
    private static final TTAdManager sAdManager = new TTAdManager();
    static TTAdConfig sConfig;

    /**
     * Only keeps the config; the SDK's init starts it.
     */
    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
