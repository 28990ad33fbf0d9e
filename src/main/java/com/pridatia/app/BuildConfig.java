package com.pridatia.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.pridatia.app";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "10.4";
  public static final String START_IO_APP_ID = "YOUR_START_IO_APP_ID";
  public static final String BASE_URL = "https://reader.example/";
  public static final String GOOGLE_WEB_CLIENT_ID = "YOUR_GOOGLE_WEB_CLIENT_ID";
}
