package com.qq.e.comm.managers.setting;

import java.util.Map;

/**
 * 替身（stand-in）：代替广点通（GDT）广告 SDK 的 GlobalSetting，只记下应用给的设置。
 */
public class GlobalSetting {
    static boolean sCollectAppInstallStatus = true;
    static Map<String, Boolean> sPrivacyInfo;

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        sCollectAppInstallStatus = enable;
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> privacyInfo) {
        sPrivacyInfo = privacyInfo;
    }
}
