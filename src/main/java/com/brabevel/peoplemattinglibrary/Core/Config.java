/*
 * Holds the matting model settings, filled by one init call; Preprocess reads the colour order and
 * the input shape in N,C,H,W order.
 */
package com.brabevel.peoplemattinglibrary.Core;

/**
 * 模型配置
 */
public class Config {
    public String modelPath;
    public String labelPath;
    public int cpuThreadNum;
    public String cpuPowerMode;
    public String inputColorFormat;
    /**
     * Stays empty until init runs, and Preprocess reads elements 1 to 3, so at least four values
     * are needed.
     */
    public long[] inputShape = new long[0];

    public void init(String modelPath, String labelPath, int cpuThreadNum, String cpuPowerMode,
                     String inputColorFormat, long[] inputShape) {
        this.modelPath = modelPath;
        this.labelPath = labelPath;
        this.cpuThreadNum = cpuThreadNum;
        this.cpuPowerMode = cpuPowerMode;
        this.inputColorFormat = inputColorFormat;
        this.inputShape = inputShape;
    }
}
