package com.bytedance.sdk.openadsdk;

/**
 * 替身（stand-in）：代替穿山甲（头条）广告 SDK 的 TTAdConfig，只含 appId。
 */
public class TTAdConfig {
    String mAppId;

    public static class Builder {
        private TTAdConfig mConfig = new TTAdConfig();

        public Builder appId(String appId) {
            mConfig.mAppId = appId;
            return this;
        }

        public TTAdConfig build() {
            return mConfig;
        }
    }
}
