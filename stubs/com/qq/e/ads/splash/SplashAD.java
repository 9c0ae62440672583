/*
 * fetchAndShowIn never fetches an ad; it posts error 5004 and ignores the container.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/**
 * 替身（stand-in）：代替广点通（GDT）广告 SDK 的开屏广告。广告服务无法获得，
 * 每次拉取都在主线程回答该广告位没有广告（错误码 5004）。
 */
public class SplashAD {
    private String mPosId;
    private SplashADListener mListener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        mPosId = posId;
        mListener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mListener.onNoAD(new AdError(5004, "没有广告：" + mPosId));
            }
        });
    }
}
