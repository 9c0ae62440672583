package com.baidu.paddle.lite;

/**
 * 替身（stand-in）：代替 Paddle Lite 的 PowerMode（CPU 工作模式）。
 */
public enum PowerMode {
    LITE_POWER_HIGH, LITE_POWER_LOW, LITE_POWER_FULL, LITE_POWER_NO_BIND, LITE_POWER_RAND_HIGH, LITE_POWER_RAND_LOW
}
