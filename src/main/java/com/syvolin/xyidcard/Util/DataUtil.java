/*
 * Holds the app's settings and a few process-wide values. Every persisted value lives in the
 * single private SharedPreferences file "DataUtil_1" and is written with commit(), which saves to
 * disk before returning. Each setter has a matching getter that reads the same key and supplies a
 * default when the key is absent. Some keys append a caller-supplied string, which gives one entry
 * per type, log or time value. The three public static fields live only in memory and are never
 * saved.
 */
package com.syvolin.xyidcard.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.WindowManager;

import com.syvolin.xyidcard.Card.SizeEnum;

/**
 * All members are static, so callers use the class without an instance. Methods without a null
 * check throw NullPointerException for a null context.
 */
public class DataUtil {

    /*返回正反面按钮类型*/
    public static String widgetType = "";
    /*返回正反面按钮code*/
    public static String widgetTypeID = "";

    /*返回序列号*/
    public static String OCRResult;

    //是否首次安装
    public static void setFisrtData(Context context, boolean isFirst) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // commit() blocks until the write finishes. Its boolean result is ignored here and in
        // every other setter.
        sp.edit().putBoolean("setFisrtData", isFirst).commit();
    }
    //是否首次安装  true
    public static boolean getFisrtData(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // A fresh install reads as the first run until setFisrtData(false) is stored.
        return sp.getBoolean("setFisrtData", true);
    }

    //是否展示联网搜索  false
    public static void setShowSearch(Context context, boolean isShow) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putBoolean("setShowSearch", isShow).commit();
    }
    //是否展示联网搜索  false
    public static boolean getShowSearch(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getBoolean("setShowSearch", false);
    }

    public static void setShowSearchNote(Context context, boolean isShow) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putBoolean("setShowSearchNote", isShow).commit();
    }

    public static boolean getShowSearchNote(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Reads false until setShowSearchNote stores a value.
        return sp.getBoolean("setShowSearchNote", false);
    }

    public static void setHideGroup(Context context, boolean isHide) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putBoolean("setHideGroup", isHide).commit();
    }

    public static boolean getHideGroup(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Unlike most flags here, this one defaults to true.
        return sp.getBoolean("setHideGroup", true);
    }

    public static void setKnowRecord(Context context, boolean isKnow) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putBoolean("setKnowRecord", isKnow).commit();
    }

    public static boolean getKnowRecord(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Reads false until setKnowRecord stores true.
        return sp.getBoolean("setKnowRecord", false);
    }

    //签名秘钥
    public static String getSign(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // No method in this class writes the "getSign" key, so unless something else stores it,
        // this returns the literal converted to lowercase.
        return sp.getString("getSign", "YOUR_SIGN_KEY".toLowerCase());
    }


    //是否登陆
    public static void setUserRetist(Context context, boolean isRegist) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putBoolean("setUserRetist", isRegist).commit();
    }

    //是否登陆
    public static boolean getUserRetist(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Reads false until setUserRetist stores a value under the same misspelled key.
        return sp.getBoolean("setUserRetist", false);
    }

    public static void setGDT(Context context, boolean isGDT) {
        // A null context makes this a no-op instead of throwing. The setters from setGDT through
        // setSupportHuaWerOCR share this guard.
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
            sp.edit().putBoolean("setGDT", isGDT).commit();
        }
    }

    public static boolean getGDT(Context context) {
        // A null context reads as false, the same as an unset key. The matching getters through
        // getSupportHuaWerOCR do the same.
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getBoolean("setGDT", false);
    }

    public static void setLocalPay(Context context, boolean isLocalPay) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
            sp.edit().putBoolean("setLocalPay", isLocalPay).commit();
        }
    }

    public static boolean getLocalPay(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getBoolean("setLocalPay", false);
    }

    public static void setLocked(Context context, boolean isLocked) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
            sp.edit().putBoolean("setLocked", isLocked).commit();
        }
    }

    public static boolean getLocked(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getBoolean("setLocked", false);
    }

    public static void setLockOCR(Context context, boolean isLocked) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
            sp.edit().putBoolean("setLockOCR", isLocked).commit();
        }
    }

    public static boolean getLockOCR(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getBoolean("setLockOCR", false);
    }

    public static void setSupportHuaWerOCR(Context context, boolean isSupport) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
            sp.edit().putBoolean("setSupportHuaWerOCR", isSupport).commit();
        }
    }

    public static boolean getSupportHuaWerOCR(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getBoolean("setSupportHuaWerOCR", false);
    }

    //是否开启自动悬浮窗  默认允许
    public static void setFloat(Context context, boolean isAutoFloat) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putBoolean("AutoFloat", isAutoFloat).commit();
    }

    //是否开启自动悬浮窗  默认允许
    public static boolean getFloat(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Stored under "AutoFloat", not under a key named after the method, so the two methods
        // must keep using this literal.
        return sp.getBoolean("AutoFloat", true);
    }

    //设置昵称
    public static void setNickName(Context context, String nickName) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setNickName", nickName).commit();
    }

    //获取昵称，默认为手机品牌
    public static String getNickName(Context context) {
        // A null context returns "". Otherwise PhoneUtil.getBrand() runs on every call, even when
        // a nickname is stored, because Java evaluates the default argument before getString.
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setNickName", PhoneUtil.getBrand());
    }

    //最近上传的身份证背面路径
    public static void setRecentBackFile(Context context, String path) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setRecentBackFile", path).commit();
    }

    //最近上传的身份证背面路径
    public static String getRecentBackFile(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Returns an empty string, not null, when no path has been saved.
        return sp.getString("setRecentBackFile", "");
    }

    //语音 频率
    public static void setFre(Context context, String fre) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("voice_fre", fre).commit();
    }

    //语音 频率
    public static String getFre(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Frequency, speed and volume are stored as text with default "50", so callers must parse
        // them and handle non-numeric strings.
        return sp.getString("voice_fre", "50");
    }

    //APPID
    public static void setAPPID(Context context, String appID) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setAPPID", appID).commit();
    }

    //APPID
    public static String getAPPID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Returns the literal default until setAPPID stores a value.
        return sp.getString("setAPPID", "YOUR_APP_ID");
    }

    public static void setSpsID(Context context, String spsID) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setSpsID", spsID).commit();
    }

    public static String getSpsID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Returns the literal default until setSpsID stores a value.
        return sp.getString("setSpsID", "YOUR_SPS_ID");
    }

    public static void setCallNum(Context context, String num) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setCallNum", num).commit();
    }

    public static String getCallNum(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Returns "" until a number is stored.
        return sp.getString("setCallNum", "");
    }


    //语音 语速
    public static void setSpeed(Context context, String speed) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("voice_speed", speed).commit();
    }

    //语音 语速
    public static String getSpeed(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("voice_speed", "50");
    }

    //语音 音量
    public static void setVoice(Context context, String voice) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("voice_voice", voice).commit();
    }

    //语音 音量
    public static String getVoice(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("voice_voice", "50");
    }

    //语音 语言
    public static void setLanguage(Context context, String language) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("voice_language", language).commit();
    }

    //语音 语言
    public static String getLanguage(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // The voice language defaults to "mandarin".
        return sp.getString("voice_language", "mandarin");
    }

    //语音 静音时间
    public static void setQuietTime(Context context, String quietTime) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("voice_quiet_time", quietTime).commit();
    }

    //语音 静音时间
    public static String getQuietTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Quiet time and stop time both default to "3000", stored as text like the other voice
        // settings.
        return sp.getString("voice_quiet_time", "3000");
    }

    //语音 停止时间
    public static void setStopTime(Context context, String stopTime) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("voice_stop_time", stopTime).commit();
    }

    //语音 停止时间
    public static String getStopTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("voice_stop_time", "3000");
    }


    public static void setFloatData(Context context, String type, String data) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Each type gets its own entry: type "A" is stored under "FloatDataA", and a null type
        // becomes "FloatDatanull".
        sp.edit().putString("FloatData" + type, data).commit();
    }

    public static String getFloatData(Context context, String type) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Returns null for a type that was never saved, so callers must check before use.
        return sp.getString("FloatData" + type, null);
    }

    public static void setPhotoSize(Context context, SizeEnum sizeEnum) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Stores toString() of the constant, which getPhotoSize turns back with valueOf. A null
        // sizeEnum throws NullPointerException here.
        sp.edit().putString("setPhotoSize", sizeEnum.toString()).commit();
    }

    public static SizeEnum getPhotoSize(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Defaults to Size0. A stored string that names no constant makes valueOf throw
        // IllegalArgumentException.
        return SizeEnum.valueOf(sp.getString("setPhotoSize", SizeEnum.Size0.toString()));
    }

    public static void setBgColor(Context context, int color) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putInt("setBgColor", color).commit();
    }

    public static int getBgColor(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Defaults to Color.RED when no color is saved.
        return sp.getInt("setBgColor", Color.RED);
    }

    public static void setFloatY(Context context, int y) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putInt("setFloatY", y).commit();
    }

    public static int getFloatY(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Defaults to 300 when no position is saved.
        return sp.getInt("setFloatY", 300);
    }

    public static void setAccountingNum(Context context, String time, int num) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Each time string gets its own counter: "t1" is stored under "setAccountingNumt1". This
        // class never removes these entries.
        sp.edit().putInt("setAccountingNum" + time, num).commit();
    }

    public static int getAccountingNum(Context context, String time) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Returns 0 for a time string with no saved count.
        return sp.getInt("setAccountingNum" + time, 0);
    }

    public static void setOCRNum(Context context, String time, int num) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Uses the same per-time key scheme as setAccountingNum, with prefix "setOCRNum".
        sp.edit().putInt("setOCRNum" + time, num).commit();
    }

    public static int getOCRNum(Context context, String time) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getInt("setOCRNum" + time, 0);
    }

    public static void setPhoneNum(Context context, String phone) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setPhoneNum", phone).commit();
    }

    public static String getPhoneNum(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Returns null, not "", when no phone number is saved.
        return sp.getString("setPhoneNum", null);
    }

    public static void setDoubleHomeTime(Context context, int time) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putInt("setDoubleHomeTime", time).commit();
    }

    public static int getDoubleHomeTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Both double-press times default to 300.
        return sp.getInt("setDoubleHomeTime", 300);
    }

    public static void setDoubleLauncherTime(Context context, int time) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putInt("setDoubleLauncherTime", time).commit();
    }

    public static int getDoubleLauncherTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getInt("setDoubleLauncherTime", 300);
    }

    public static void setLockVibrary(Context context, boolean vibrate) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putBoolean("setLockVibrary", vibrate).commit();
    }

    public static boolean getLockVibrary(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Defaults to true.
        return sp.getBoolean("setLockVibrary", true);
    }

    public static void setFisrtTip(Context context, boolean isFirst) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putBoolean("setFisrtTip", isFirst).commit();
    }

    public static boolean getFisrtTip(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Defaults to true, so the tip counts as unseen until false is stored.
        return sp.getBoolean("setFisrtTip", true);
    }

    public static void setLockTypePower(Context context, boolean isPower) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putBoolean("setLockTypePower", isPower).commit();
    }

    public static boolean getLockTypePower(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Defaults to true.
        return sp.getBoolean("setLockTypePower", true);
    }

    public static void setHideRecent(Context context, boolean isHide) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putBoolean("setHideRecent", isHide).commit();
    }

    public static boolean getHideRecent(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Defaults to false.
        return sp.getBoolean("setHideRecent", false);
    }

    public static void setUserID(Context context, String userID) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Stored under the key "getUserID", which getUserID reads.
        sp.edit().putString("getUserID", userID).commit();
    }

    public static String getUserID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Returns null when no user ID has been saved.
        return sp.getString("getUserID", null);
    }

    public static void setLockFloatAlpha(Context context, int alpha) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putInt("setLockFloatAlpha", alpha).commit();
    }

    public static int getLockFloatAlpha(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // The float alpha defaults to 100.
        return sp.getInt("setLockFloatAlpha", 100);
    }

    public static void setLockFloatWidth(Context context, int width) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putInt("setLockFloatWidth", width).commit();
    }

    public static int getLockFloatWidth(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);

        // The float width defaults to 50.
        return sp.getInt("setLockFloatWidth", 50);
    }

    public static void setLocationX(Context context, int x) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Written under "getLocationX", the key getLocationX reads.
        sp.edit().putInt("getLocationX", x).commit();
    }

    public static int getLocationX(Context context) {
        // The screen width is read even when a stored x exists. An unset x defaults to half the
        // width, truncated: 1080 gives 540, and 1081 also gives 540.
        int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getInt("getLocationX", (int) (width * 0.5));
    }

    public static void setLocationY(Context context, int y) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Written under "getLocationY", the key getLocationY reads.
        sp.edit().putInt("getLocationY", y).commit();
    }

    public static int getLocationY(Context context) {
        int height = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Same fallback applied to height: 1920 gives 960.
        return sp.getInt("getLocationY", (int) (height * 0.5));
    }

    public static void setSwitchData(Context context, String log, boolean isOn) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // The key is "setSwitchData" plus log, so each log string has its own switch, off by
        // default.
        sp.edit().putBoolean("setSwitchData" + log, isOn).commit();
    }

    public static boolean getSwitchData(Context context, String log) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getBoolean("setSwitchData" + log, false);
    }

    public static void setLockTimeOfTime(Context context, String time) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setLockTimeOfTime", time).commit();
    }

    public static String getLockTimeOfTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // An empty stored value is treated the same as an unset one.
        String time = sp.getString("setLockTimeOfTime", "");
        if (TextUtils.isEmpty(time)) {
            // Falls back to TimeUtils.getTime() without saving the result, so each call computes
            // it again until setLockTimeOfTime stores a value.
            return TimeUtils.getTime();
        } else {
            return time;
        }
    }

}
