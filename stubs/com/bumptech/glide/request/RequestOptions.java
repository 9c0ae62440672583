package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 替身（stand-in）：Glide 的 RequestOptions，见 com.bumptech.glide.Glide。替身不做缓存，只记下 fitCenter。
 */
public class RequestOptions {
    private boolean mFitCenter;

    /**
     * Both cache settings are ignored here, unlike Glide.
     */
    public RequestOptions skipMemoryCache(boolean skip) {
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestOptions fitCenter() {
        mFitCenter = true;
        return this;
    }

    public boolean isFitCenter() {
        return mFitCenter;
    }
}
