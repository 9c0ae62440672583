package com.brabevel.yyviewsdklibrary;

/**
 * 替身（stand-in）：代替厂商 yyviewsdklibrary 的 SignEnum，登记过的签名证书。
 */
public enum SignEnum {
    alijia2021
}
