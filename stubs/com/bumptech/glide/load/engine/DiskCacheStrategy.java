package com.bumptech.glide.load.engine;

/**
 * 替身（stand-in）：Glide 的 DiskCacheStrategy，见 com.bumptech.glide.Glide。
 */
public enum DiskCacheStrategy {
    /**
     * Glide's DiskCacheStrategy is a class with more constants; this stub keeps only NONE.
     */
    NONE
}
