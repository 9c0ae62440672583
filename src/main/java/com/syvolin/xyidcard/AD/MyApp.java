/*
 * Application that keeps static handles to itself and its context and tracks the live activities
 * that BaseActivity registers. It can finish all of those activities and then kill the process.
 */
package com.syvolin.xyidcard.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {
    private static MyApp ourInstance;
    private static Context mContext;
    private List<Activity> mActivityList = new ArrayList<>();

    public static MyApp getInstance() {
        return ourInstance;
    }

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ourInstance = this;
        // The application context lives as long as the process, so helpers such as ImgUtil and
        // DrawBeanSqlUtil read it through getContext rather than holding an activity.
        mContext = getApplicationContext();
        ToastUtil.init(this);
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    /**
     * 初始化广告SDK
     */
    public void initAD() {
        ADSDK.getInstance().init(this);
    }

    /**
     * 关闭所有页面并退出应用
     */
    public void exit() {
        // Loops over a copy so that any removal made while activities finish cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
        mActivityList.clear();
        Process.killProcess(Process.myPid());
    }
}
