/*
 * loadAD always fails with 5004 and showAD with 4014, and no ad is ever fetched.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/**
 * 替身（stand-in）：代替广点通（GDT）广告 SDK 的激励视频广告。广告服务无法获得，
 * 拉取时在主线程回答该广告位没有广告（5004），未拉到广告就展示时回答 4014。
 */
public class RewardVideoAD {
    private String mPosId;
    private RewardVideoADListener mListener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        mPosId = posId;
        mListener = listener;
    }

    public void loadAD() {
        error(5004, "没有广告：" + mPosId);
    }

    public void showAD() {
        error(4014, "请拉取到广告后再调用展示接口");
    }

    private void error(final int code, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mListener.onError(new AdError(code, msg));
            }
        });
    }
}
