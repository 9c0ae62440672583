package com.syvolin.xyidcard;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.syvolin.xyidcard";
  public static final String FLAVOR = "MI";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "V1.0.1";
}
