package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * 替身（stand-in）：代替穿山甲（头条）广告 SDK 的 TTAdManager。
 */
public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
