package com.bytedance.sdk.openadsdk;

/**
 * 替身（stand-in）：代替穿山甲（头条）广告 SDK 的 AdSlot（广告位请求），只含广告位 id。
 */
public class AdSlot {
    private String mCodeId;

    public String getCodeId() {
        return mCodeId;
    }

    public static class Builder {
        private AdSlot mAdSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mAdSlot.mCodeId = codeId;
            return this;
        }

        public AdSlot build() {
            return mAdSlot;
        }
    }
}
