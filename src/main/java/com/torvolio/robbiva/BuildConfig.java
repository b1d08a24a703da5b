package com.torvolio.robbiva;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torvolio.robbiva";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 70;
  public static final String VERSION_NAME = "3.2.15(70)";
  // 默认是自动连接
  public static final int DEFAULT_BLE_IS_AUTO_CONN = 1;
}
