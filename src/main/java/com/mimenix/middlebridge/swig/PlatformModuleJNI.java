/*
 * Native calls for Platform: a smart-pointer upcast, deletion, and getters for app id (as long)
 * and for app version, OS and OS version (as String).
 */
package com.mimenix.middlebridge.swig;

public class PlatformModuleJNI {
  public static final native long Platform_SWIGSmartPtrUpcast(long cPtr);

  public static final native long Platform_getAppId(long cPtr, Platform platform);

  public static final native String Platform_getAppVersion(long cPtr, Platform platform);

  public static final native String Platform_getOs(long cPtr, Platform platform);

  public static final native String Platform_getOsVersion(long cPtr, Platform platform);

  public static final native void delete_Platform(long cPtr);
}
