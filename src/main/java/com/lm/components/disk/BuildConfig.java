package com.lm.components.disk;

public final class BuildConfig {
  @Deprecated
  public static final String APPLICATION_ID = "com.lm.components.disk";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
