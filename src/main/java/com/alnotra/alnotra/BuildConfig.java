package com.alnotra.alnotra;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.alnotra.alnotra";

  public static final String BUILD_TYPE = "release";

  public static final String ADMIN_UID = "ADMIN_UID_PLACEHOLDER";

  public static final String GIPHY_KEY = "GIPHY_API_KEY_PLACEHOLDER";

  public static final String PLACES_KEY = "PLACES_API_KEY_PLACEHOLDER";

  public static final int VERSION_CODE = 99;

  public static final String VERSION_NAME = "2.3.0";

}
