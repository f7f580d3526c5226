package com.ss.android.ugc.cut_reportor_interface;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ss.android.ugc.cut_reportor_interface";
  @Deprecated
  public static final String APPLICATION_ID = "com.ss.android.ugc.cut_reportor_interface";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10818;
  public static final String VERSION_NAME = "1.8.18.349acb44";
  public static final String GIT_COMMIT_ID = "69f5ba27e4cf12abdd1c1b74229765aac6df6049";
}
