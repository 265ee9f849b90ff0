package com.teltavel.busid.mod;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.teltavel.busid.mod";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "1.2.5";
  public static final String url = System.getProperty("filehost.url", "https://drive.google.com/");
}
