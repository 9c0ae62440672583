/*
 * Decides whether to show an ad, chooses which one, and starts the activity that shows it. A
 * singleton fetches app configuration through YYHttpSDK and saves the ad type and each network's
 * app and slot ids in the "DataUtil_1" SharedPreferences file. It then compares a combined tag
 * string with the CHANNEL meta-data before starting a GDT or TT splash or reward-video activity.
 * Static getters read the saved ids back, using the key names as defaults, so init and the ad
 * activities see the last fetched values. Callers get their answer through OnADFinishListener,
 * either directly or once something calls the static mOnADResultListener.
 */
package com.syvolin.xyidcard.AD;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.syvolin.xyidcard.AD.GDT.GdtRewardVideoActivity;
import com.syvolin.xyidcard.AD.GDT.GdtSplashActivity;
import com.syvolin.xyidcard.AD.TouTiao.TTAdManagerHolder;
import com.syvolin.xyidcard.AD.TouTiao.TouTiaoRewardVideoActivity;
import com.syvolin.xyidcard.AD.TouTiao.TouTiaoSplashActivity;
import com.syvolin.xyidcard.Util.DebugUtli;
import com.syvolin.xyidcard.Util.LogUtil;
import com.brabevel.yyhttplibrary.Bean.AppInfoBean;
import com.brabevel.yyhttplibrary.Core.YYHttpSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class ADSDK {
    private static final String TAG = "ADSDK00";
    /**
     * Created eagerly when the class loads. The private constructor means this is the only
     * instance.
     */
    private static final ADSDK ourInstance = new ADSDK();
    /**
     * Values of the "setADType" preference, copied from the server's adtype. 0 shows GDT only, 1
     * shows TT only, and 2 alternates between the two on each request.
     */
    private static final int ADTYPE_GDT = 0;
    private static final int ADTYPE_TT = 1;
    private static final int ADTYPE_TTAndGDT = 2;
    /**
     * Rebuilt by adMethod on each call and then passed to startActivity.
     */
    private Intent mIntent;
    /**
     * Static and overwritten by every adMethod call, so only the listener of the most recent
     * request can be reached from here.
     */
    public static OnADResultListener mOnADResultListener;
    public static String appFlag = "xyidcard";
    /**
     * Concatenated once during static initialisation, so a later change to appFlag does not change
     * HOST.
     */
    public static String HOST = "https://www.app-files.example/download/" + appFlag;
    /**
     * Read during class initialisation, so MyApp.getContext() must already return a context the
     * first time ADSDK is touched.
     */
    public static String nowCheckVersion = getMetaDataValue(MyApp.getContext(), "CHANNEL");
    /**
     * Set to true when the fetched tag string contains this channel and ads are skipped. While it
     * is true, init does not start either ad SDK.
     */
    public static boolean mIsGDT = false;

    /**
     * Falls back to "BG" only when the application's meta-data bundle is absent or the lookup
     * throws. A bundle that lacks the key yields null from Bundle.getString instead.
     */
    public static String getMetaDataValue(Context context, String name) {
        String value = "BG";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if(applicationInfo.metaData != null) {
                value = applicationInfo.metaData.getString(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    /**
     * Starts both ad SDKs with the app ids stored by the last successful fetch. Before any fetch,
     * the getters return the key names "TT_APP_ID" and "GDT_APP_ID". Each SDK has its own try
     * block, so a failure in the first does not stop the second.
     */
    public void init(Context mContext) {
        if(!mIsGDT) {
            try {
                TTAdManagerHolder.init(mContext, getT_APPID(MyApp.getContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // This flag is set before GDTAdSdk.init, while the privacy map below is applied
                // only after init.
                GlobalSetting.setEnableCollectAppInstallStatus(false);
                GDTAdSdk.init(mContext, getG_APPID(MyApp.getContext()));
                // Passes false for all three identifier keys through setAgreeReadPrivacyInfo.
                Map<String, Boolean> permissionStatus = new HashMap<>();
                permissionStatus.put("mac_address", false);
                permissionStatus.put("android_id", false);
                permissionStatus.put("device_id", false);
                GlobalSetting.setAgreeReadPrivacyInfo(permissionStatus);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Reward requests and non-"OP" channels always fetch config. An "OP" splash less than one full
     * hour after install skips the fetch, runs initAD, and reports true. For example, 30 minutes
     * after install getInstallHour gives 0 and the fetch is skipped; 90 minutes after install it
     * gives 1 and the fetch runs.
     */
    public void showAD(Context context, boolean isSplash, final OnADFinishListener onADFinishListener) {
        if(isSplash){
            if(nowCheckVersion.startsWith("OP")){
                if(getInstallHour(context)>=1){
                    loadADConfigAndShow(context,isSplash,onADFinishListener);
                }else {
                    MyApp.getInstance().initAD();
                    onADFinishListener.result(true);
                }
            }else {
                loadADConfigAndShow(context,isSplash,onADFinishListener);
            }
        }else {
            loadADConfigAndShow(context,isSplash,onADFinishListener);
        }
    }

    /**
     * Each path calls MyApp.initAD at most once. The reward path with a valid bean is the
     * exception: there initAD is not called, and only the ad decision runs.
     */
    private void loadADConfigAndShow(final Context context,final boolean isSpash,final OnADFinishListener onADFinishListener){
        // With no network, no request is made. The app still runs initAD and reports false, so a
        // waiting splash can move on.
        if(isNetworkConnected(MyApp.getContext())) {
            YYHttpSDK.getInstance().getAPPInfo(MyApp.getContext().getPackageName(), new YYHttpSDK.OnAppInfoBeanListener() {
                @Override
                public void result(boolean success, String reason, AppInfoBean appInfoBean) {
                    if (success) {
                        if (appInfoBean != null) {
                            // Every id is saved before the show-or-skip decision, so a skipped
                            // request still refreshes what init and the ad activities read next
                            // time.
                            setADType(MyApp.getContext(), appInfoBean.getAdtype());

                            setT_APPID(MyApp.getContext(), appInfoBean.getT_app_id());
                            setT_SPLASH_ID(MyApp.getContext(), appInfoBean.getT_splash_id());
                            setT_REWARD_VIDEO_ID1(MyApp.getContext(), appInfoBean.getT_reward_id01());
                            setT_REWARD_VIDEO_ID2(MyApp.getContext(), appInfoBean.getT_reward_id02());
                            setT_REWARD_VIDEO_ID3(MyApp.getContext(), appInfoBean.getT_reward_id03());
                            setT_REWARD_VIDEO_ID4(MyApp.getContext(), appInfoBean.getT_reward_id04());
                            setT_REWARD_VIDEO_ID5(MyApp.getContext(), appInfoBean.getT_reward_id05());

                            setG_APPID(MyApp.getContext(), appInfoBean.getG_app_id());
                            setG_SPLASH_ID(MyApp.getContext(), appInfoBean.getG_splash_id());
                            setG_REWARD_VIDEO_ID1(MyApp.getContext(), appInfoBean.getG_reward_id01());
                            setG_REWARD_VIDEO_ID2(MyApp.getContext(), appInfoBean.getG_reward_id02());
                            setG_REWARD_VIDEO_ID3(MyApp.getContext(), appInfoBean.getG_reward_id03());
                            setG_REWARD_VIDEO_ID4(MyApp.getContext(), appInfoBean.getG_reward_id04());
                            setG_REWARD_VIDEO_ID5(MyApp.getContext(), appInfoBean.getG_reward_id05());
                            // Five per-store tags are joined with no separator, and any null tag
                            // becomes the text "null". For example, "HW" and "MI" with three empty
                            // tags give "HWMI". A "MI" channel is then contained in that string,
                            // so it reports false and no ad is shown. The match is by substring,
                            // so any channel string found anywhere in the joined text matches.
                            String ver = appInfoBean.getUpdate_tag_hw() + appInfoBean.getUpdate_tag_mi()
                                    + appInfoBean.getUpdate_tag_vv() + appInfoBean.getUpdate_tag_op()
                                    + appInfoBean.getUpdate_tag_tt();
                            LogUtil.d(TAG,"AD版本："+ver);
                            try {
                                // An empty tag string means no channel is excluded, so the ad flow
                                // always runs.
                                if (!TextUtils.isEmpty(ver)) {
                                    if (ver.contains(nowCheckVersion)) {
                                        // The listener is told false before mIsGDT is set, so any
                                        // code the listener runs still sees the old value.
                                        onADFinishListener.result(false);
                                        mIsGDT = true;
                                    } else {
                                        mIsGDT = false;
                                        admethod(context, isSpash, onADFinishListener);
                                    }
                                } else {
                                    mIsGDT = false;
                                    admethod(context, isSpash, onADFinishListener);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // For splash requests, initAD runs after the ad activity has already
                            // been started (or skipped). Reward requests leave app initialisation
                            // alone.
                            if (isSpash) {
                                MyApp.getInstance().initAD();
                            }
                        } else {
                            // A successful response with no bean is treated like a failure:
                            // initialise the app and report false.
                            MyApp.getInstance().initAD();
                            if (onADFinishListener != null) {
                                onADFinishListener.result(false);
                            }
                        }
                    } else {
                        // A failed request does not touch the stored ids, so the values from the
                        // previous fetch, or the key-name defaults, stay in effect.
                        LogUtil.d(TAG,"应用查找错误："+reason);
                        MyApp.getInstance().initAD();
                        if (onADFinishListener != null) {
                            onADFinishListener.result(false);
                        }
                    }
                }
            });
        }else{
            MyApp.getInstance().initAD();
            onADFinishListener.result(false);
        }
    }

    /**
     * Divides elapsed milliseconds by 3,600,000 and truncates the result. For example, 5,400,000
     * ms becomes 1 and 3,599,999 ms becomes 0. It returns 0 if the package lookup fails.
     */
    public int getInstallHour(Context context) {
        int hourNum = 0;
        // 获取应用的安装时间信息
        try {
            long firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            hourNum = (int) ((System.currentTimeMillis() - firstInstallTime) / 60 / 60 / 1000);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return hourNum;
    }

    /**
     * 网络可用判断
     */
    public boolean isNetworkConnected(Context context) {
        // Checks only the active network's isAvailable. A null context or no active network gives
        // false.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * A debug build, as DebugUtli judges it, never launches an ad and reports false. Otherwise the
     * ad's outcome is logged and always reported to the caller as true, whether the ad succeeded
     * or not.
     */
    private void admethod(Context context, boolean isSplash, final OnADFinishListener onADFinishListener) {
        if(DebugUtli.isDebugVersion(MyApp.getContext())){
            LogUtil.d(TAG,"测试结果：调试版本，不展示广告");
            if(onADFinishListener!=null){
                onADFinishListener.result(false);
            }
        }else {
            adMethod(context, isSplash, new OnADResultListener() {
                @Override
                public void result(boolean isSuc, String msg) {
                    LogUtil.d(TAG, "测试结果：" + isSuc + "：" + msg);
                    if (onADFinishListener != null) {
                        onADFinishListener.result(true);
                    }
                }
            });
        }
    }

    /**
     * The listener is published in the static field before the activity starts, so the started
     * activity can find it there. If no type was ever saved, getADType returns ADTYPE_TT.
     */
    private void adMethod(Context context, boolean isSplash, OnADResultListener mOnADResultListener) {
        ADSDK.mOnADResultListener = mOnADResultListener;
        LogUtil.d(TAG, "AD类型ADSDK.adShowType:" +
                getADType(MyApp.getContext()));
        switch (getADType(MyApp.getContext())) {
            case ADTYPE_GDT:
                if (isSplash) {
                    LogUtil.d(TAG, "AD类型：GDT开屏");
                    mIntent = new Intent(context, GdtSplashActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                    // Activity, such as the application context that callers may pass.
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    LogUtil.d(TAG, "AD类型：GDT激励视频");
                    mIntent = new Intent(context, GdtRewardVideoActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                break;
            case ADTYPE_TT:
                if (isSplash) {
                    LogUtil.d(TAG, "AD类型：TT开屏");
                    mIntent = new Intent(context, TouTiaoSplashActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    mIntent = new Intent(context, TouTiaoRewardVideoActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                break;
            case ADTYPE_TTAndGDT:
                if (isSplash) {
                    // The saved flag defaults to true, and true selects TT; each pick then flips
                    // the flag. So the first splash is TT, the second GDT, the third TT again, and
                    // the alternation survives restarts because the flag is committed to
                    // preferences.
                    boolean getTT = getShowGDT(MyApp.getContext());
                    if (getTT) {
                        setShowGDT(MyApp.getContext(), false);
                        LogUtil.d(TAG, "AD类型：TT开屏");
                        mIntent = new Intent(context, TouTiaoSplashActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        setShowGDT(MyApp.getContext(), true);
                        LogUtil.d(TAG, "AD类型：GDT开屏");
                        mIntent = new Intent(context, GdtSplashActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                } else {
                    // Reward videos alternate with their own flag, separate from the splash flag,
                    // again starting with TT when the flag is unset.
                    if (getShowGDTReword(MyApp.getContext())) {
                        setShowGDTReword(MyApp.getContext(), false);
                        LogUtil.d(TAG, "AD类型：TT激励视频");
                        mIntent = new Intent(context, TouTiaoRewardVideoActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        setShowGDTReword(MyApp.getContext(), true);
                        LogUtil.d(TAG, "AD类型：GDT激励视频");
                        mIntent = new Intent(context, GdtRewardVideoActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                }
                break;
        }
        context.startActivity(mIntent);
    }

    /**
     * Saved with commit(), which writes synchronously. The getter returns 1 when the key has never
     * been written.
     */
    public static void setGDTRewardNum(Context context, int num) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putInt("setGDTRewardNum", num).commit();
    }

    public static int getGDTRewardNum(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getInt("setGDTRewardNum", 1);
    }

    public static void setTTRewardNum(Context context, int num) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putInt("setTTRewardNum", num).commit();
    }

    public static int getTTRewardNum(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getInt("setTTRewardNum", 1);
    }

    /**
     * The stored value true means the next mixed-mode splash uses TT, as adMethod reads it.
     */
    public static void setShowGDT(Context context, boolean isSpashTT) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putBoolean("setShowGDT", isSpashTT).commit();
    }

    public static boolean getShowGDT(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getBoolean("setShowGDT", true);
    }

    public static void setShowGDTReword(Context context, boolean isRewardTT) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putBoolean("setShowGDTReword", isRewardTT).commit();
    }

    /**
     * Defaults to true, so the first mixed-mode reward video is TT.
     */
    public static boolean getShowGDTReword(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getBoolean("setShowGDTReword", true);
    }

    /**
     * These are the defaults returned by the TT getters when no fetch has saved a value yet. They
     * are public and not final, so changing one changes that fallback everywhere.
     */
    public static String T_APPID = "TT_APP_ID";
    public static String T_SPLASH_ID = "TT_SPLASH_ID";
    public static String T_REWARD_VIDEO_ID1 = "TT_REWARD_VIDEO_ID1";
    public static String T_REWARD_VIDEO_ID2 = "TT_REWARD_VIDEO_ID2";
    public static String T_REWARD_VIDEO_ID3 = "TT_REWARD_VIDEO_ID3";
    public static String T_REWARD_VIDEO_ID4 = "TT_REWARD_VIDEO_ID4";
    public static String T_REWARD_VIDEO_ID5 = "TT_REWARD_VIDEO_ID5";

    /**
     * Every TT and GDT setter stores under its getter's key with a "set" prefix, using commit(). A
     * null argument is passed straight through to putString.
     */
    public static void setT_APPID(Context context, String t_APPID) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setT_APPID", t_APPID).commit();
    }

    public static String getT_APPID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Returns the fetched value if one was ever stored, even an empty string, and otherwise
        // the T_APPID constant.
        return sp.getString("setT_APPID", T_APPID);
    }

    public static void setT_SPLASH_ID(Context context, String t_SPLASH_ID) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setT_SPLASH_ID", t_SPLASH_ID).commit();
    }

    public static String getT_SPLASH_ID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setT_SPLASH_ID", T_SPLASH_ID);
    }

    public static void setT_REWARD_VIDEO_ID1(Context context, String t_REWARD_VIDEO_ID1) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setT_REWARD_VIDEO_ID1", t_REWARD_VIDEO_ID1).commit();
    }

    public static String getT_REWARD_VIDEO_ID1(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setT_REWARD_VIDEO_ID1", T_REWARD_VIDEO_ID1);
    }

    public static void setT_REWARD_VIDEO_ID2(Context context, String t_REWARD_VIDEO_ID2) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setT_REWARD_VIDEO_ID2", t_REWARD_VIDEO_ID2).commit();
    }

    public static String getT_REWARD_VIDEO_ID2(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setT_REWARD_VIDEO_ID2", T_REWARD_VIDEO_ID2);
    }

    public static void setT_REWARD_VIDEO_ID3(Context context, String t_REWARD_VIDEO_ID3) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setT_REWARD_VIDEO_ID3", t_REWARD_VIDEO_ID3).commit();
    }

    public static String getT_REWARD_VIDEO_ID3(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setT_REWARD_VIDEO_ID3", T_REWARD_VIDEO_ID3);
    }

    public static void setT_REWARD_VIDEO_ID4(Context context, String t_REWARD_VIDEO_ID4) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setT_REWARD_VIDEO_ID4", t_REWARD_VIDEO_ID4).commit();
    }

    public static String getT_REWARD_VIDEO_ID4(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setT_REWARD_VIDEO_ID4", T_REWARD_VIDEO_ID4);
    }

    public static void setT_REWARD_VIDEO_ID5(Context context, String t_REWARD_VIDEO_ID5) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setT_REWARD_VIDEO_ID5", t_REWARD_VIDEO_ID5).commit();
    }

    public static String getT_REWARD_VIDEO_ID5(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setT_REWARD_VIDEO_ID5", T_REWARD_VIDEO_ID5);
    }

    /**
     * These are the GDT fallbacks, used the same way as the TT defaults above.
     */
    public static String G_APPID = "GDT_APP_ID";
    public static String G_SPLASH_ID = "GDT_SPLASH_ID";
    public static String G_REWARD_VIDEO_ID1 = "GDT_REWARD_VIDEO_ID1";
    public static String G_REWARD_VIDEO_ID2 = "GDT_REWARD_VIDEO_ID2";
    public static String G_REWARD_VIDEO_ID3 = "GDT_REWARD_VIDEO_ID3";
    public static String G_REWARD_VIDEO_ID4 = "GDT_REWARD_VIDEO_ID4";
    public static String G_REWARD_VIDEO_ID5 = "GDT_REWARD_VIDEO_ID5";

    public static void setG_APPID(Context context, String g_appid) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setG_APPID", g_appid).commit();
    }

    /**
     * This is read by init for GDTAdSdk.init, so it takes effect only on the next init after a
     * fetch.
     */
    public static String getG_APPID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setG_APPID", G_APPID);
    }

    public static void setG_SPLASH_ID(Context context, String g_SPLASH_ID) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setG_SPLASH_ID", g_SPLASH_ID).commit();
    }

    public static String getG_SPLASH_ID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setG_SPLASH_ID", G_SPLASH_ID);
    }

    public static void setG_REWARD_VIDEO_ID1(Context context, String g_REWARD_VIDEO_ID1) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setG_REWARD_VIDEO_ID1", g_REWARD_VIDEO_ID1).commit();
    }

    public static String getG_REWARD_VIDEO_ID1(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setG_REWARD_VIDEO_ID1", G_REWARD_VIDEO_ID1);
    }

    public static void setG_REWARD_VIDEO_ID2(Context context, String g_REWARD_VIDEO_ID2) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setG_REWARD_VIDEO_ID2", g_REWARD_VIDEO_ID2).commit();
    }

    public static String getG_REWARD_VIDEO_ID2(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setG_REWARD_VIDEO_ID2", G_REWARD_VIDEO_ID2);
    }

    public static void setG_REWARD_VIDEO_ID3(Context context, String g_REWARD_VIDEO_ID3) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setG_REWARD_VIDEO_ID3", g_REWARD_VIDEO_ID3).commit();
    }

    public static String getG_REWARD_VIDEO_ID3(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setG_REWARD_VIDEO_ID3", G_REWARD_VIDEO_ID3);
    }

    public static void setG_REWARD_VIDEO_ID4(Context context, String g_REWARD_VIDEO_ID4) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setG_REWARD_VIDEO_ID4", g_REWARD_VIDEO_ID4).commit();
    }

    public static String getG_REWARD_VIDEO_ID4(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setG_REWARD_VIDEO_ID4", G_REWARD_VIDEO_ID4);
    }

    public static void setG_REWARD_VIDEO_ID5(Context context, String g_REWARD_VIDEO_ID5) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setG_REWARD_VIDEO_ID5", g_REWARD_VIDEO_ID5).commit();
    }

    public static String getG_REWARD_VIDEO_ID5(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setG_REWARD_VIDEO_ID5", G_REWARD_VIDEO_ID5);
    }

    /**
     * Stores the raw server value. A value outside 0 to 2 matches no case in adMethod's switch.
     */
    public static void setADType(Context context, int adType) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putInt("setADType", adType).commit();
    }

    public static int getADType(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // ADTYPE_TT is returned until the first successful fetch stores a type.
        return sp.getInt("setADType", ADTYPE_TT);
    }

    /**
     * True means the ad flow ran or was deliberately skipped for an early "OP" splash. False means
     * no ad was attempted: no network, a failed fetch, a tag match, or a debug build.
     */
    public interface OnADFinishListener {
        public void result(boolean isSuccess);
    }

    /**
     * This receives the ad activity's outcome. admethod logs it, then always tells its caller
     * true.
     */
    public interface OnADResultListener {
        public void result(boolean isSuccess, String errorReason);
    }

    /**
     * Joins lines with no separator, so a file holding "a", a newline, then "b" yields "ab". It
     * reads with the platform default charset. A missing file gives null. A read error returns
     * whatever text was read before the error.
     */
    public static String readFileToString(File mFile) {
        FileInputStream is = null;
        BufferedReader reader = null;
        String json = "";
        if (mFile.exists()) {
            try {
                is = new FileInputStream(mFile);
                reader = new BufferedReader(new InputStreamReader(is));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    json += line;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    reader.close();
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return json;
        } else {
            return null;
        }
    }
}
