/*
 * Home screen entries, each pairing a label with a drawable resource id and a colour resource id;
 * declaration order is the order values() returns.
 */
package com.syvolin.xyidcard.Card;

import com.syvolin.xyidcard.R;

/**
 * 首页的功能入口
 */
public enum MainEnum {
    Buety("美颜", R.drawable.main_buety, R.color.main_buety),
    Camera("拍照", R.drawable.main_camera, R.color.main_camera),
    Photo("证件照", R.drawable.main_photo, R.color.main_photo),
    ChangColor("换底色", R.drawable.main_color, R.color.main_color);

    private String mName;
    private int mImg;
    /**
     * Holds a colour resource id, not a colour value; resolve it through Resources before drawing.
     */
    private int mColor;

    MainEnum(String name, int img, int color) {
        mName = name;
        mImg = img;
        mColor = color;
    }

    public String getName() {
        return mName;
    }

    public int getImg() {
        return mImg;
    }

    public int getColor() {
        return mColor;
    }
}
