package com.baidu.paddle.lite;

/**
 * 替身（stand-in）：代替 Paddle Lite 的 MobileConfig，记下模型文件、线程数和 CPU 工作模式。
 */
public class MobileConfig {
    String mModelFile;
    int mThreads;
    PowerMode mPowerMode;

    public void setModelFromFile(String modelFile) {
        mModelFile = modelFile;
    }

    public void setThreads(int threads) {
        mThreads = threads;
    }

    public void setPowerMode(PowerMode powerMode) {
        mPowerMode = powerMode;
    }
}
