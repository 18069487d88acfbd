package com.milalin.lib.ans;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.milalin.lib.ans";
  public static final String BUILD_TYPE = "release";
  public static final boolean ENABLE_LOG = false;
}
