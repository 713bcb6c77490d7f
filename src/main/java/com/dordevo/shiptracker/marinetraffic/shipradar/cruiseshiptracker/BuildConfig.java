package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 32;
  public static final String VERSION_NAME = "1.0.32";
}
