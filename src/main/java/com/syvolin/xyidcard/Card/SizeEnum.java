/*
 * Lists named ID-photo sizes, each with a width and height in which the width is always the
 * smaller, e.g. Size1 is 35 by 49.
 */
package com.syvolin.xyidcard.Card;

/**
 * 证件照尺寸（单位：毫米）
 */
public enum SizeEnum {
    Size0("一寸", 25, 35),
    Size1("二寸", 35, 49),
    Size2("小一寸", 22, 32),
    Size3("大一寸", 33, 48),
    Size4("小二寸", 35, 45),
    Size5("身份证", 26, 32);

    /**
     * A display label, separate from the enum constant's own name().
     */
    private String name;
    private int width;
    private int height;

    SizeEnum(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
