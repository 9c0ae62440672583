package com.qq.e.comm.util;

/**
 * 替身（stand-in）：代替广点通（GDT）广告 SDK 的 AdError（错误码与错误信息）。
 */
public class AdError {
    private int mErrorCode;
    private String mErrorMsg;

    public AdError(int errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
