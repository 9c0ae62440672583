package com.bumptech.glide;

import android.content.Context;

/**
 * 替身（stand-in）：Glide 的 RequestManager，见 Glide。
 */
public class RequestManager {
    private final Context mContext;

    RequestManager(Context context) {
        mContext = context;
    }

    public RequestBuilder load(Integer resourceId) {
        return new RequestBuilder(resourceId);
    }

    public RequestBuilder load(String path) {
        return new RequestBuilder(path);
    }
}
