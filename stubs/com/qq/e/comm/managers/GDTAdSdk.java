package com.qq.e.comm.managers;

import android.content.Context;

/**
 * 替身（stand-in）：代替广点通（GDT）广告 SDK 的 GDTAdSdk，只记下初始化时给的 appId。
 */
public class GDTAdSdk {
    static String sAppId;

    /**
     * Only stores appId; the SDK's init starts it.
     */
    public static void init(Context context, String appId) {
        sAppId = appId;
    }
}
