/*
 * Native entry points behind GameplayPhotoParam: upcast, construction, deletion and a common_param
 * get/set pair. The getter returns an address. The setter takes a GameplayCommonParam as an
 * address plus its wrapper.
 */
package com.mimenix.middlebridge.swig;

public class GameplayPhotoParamModuleJNI {
  public final static native long GameplayPhotoParam_SWIGUpcast(long jarg1);
  public final static native long GameplayPhotoParam_common_param_get(long jarg1, GameplayPhotoParam jarg1_);
  public final static native void GameplayPhotoParam_common_param_set(long jarg1, GameplayPhotoParam jarg1_, long jarg2, GameplayCommonParam jarg2_);
  public final static native long new_GameplayPhotoParam();
  public final static native void delete_GameplayPhotoParam(long jarg1);
}
