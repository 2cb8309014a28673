package com.ralledex.zrf.ls_store;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralledex.zrf.ls_store";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "_defaultstore";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "3.9";

  public static final String BASE_URL = "http://app-server.example:9919/";
  public static final String PIC_URL = "http://pic-server.example:8442/";
}
