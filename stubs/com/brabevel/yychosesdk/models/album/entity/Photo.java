package com.brabevel.yychosesdk.models.album.entity;

/**
 * 替身（stand-in）：代替厂商 yychosesdk 的 Photo，选中图片的本地路径。
 */
public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
