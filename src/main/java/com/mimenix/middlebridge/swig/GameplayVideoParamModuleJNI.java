/*
 * Native entry points behind GameplayVideoParam: upcast, construction, deletion, and get/set pairs
 * for common_param, start and duration. Every accessor takes the object's native address followed
 * by its wrapper.
 */
package com.mimenix.middlebridge.swig;

public class GameplayVideoParamModuleJNI {
  public final static native long GameplayVideoParam_SWIGUpcast(long jarg1);
  /**
   * common_param travels as a native address: the getter returns one, and the setter takes one
   * together with the GameplayCommonParam wrapper. start and duration are plain long values.
   */
  public final static native long GameplayVideoParam_common_param_get(long jarg1, GameplayVideoParam jarg1_);
  public final static native void GameplayVideoParam_common_param_set(long jarg1, GameplayVideoParam jarg1_, long jarg2, GameplayCommonParam jarg2_);
  public final static native long GameplayVideoParam_start_get(long jarg1, GameplayVideoParam jarg1_);
  public final static native void GameplayVideoParam_start_set(long jarg1, GameplayVideoParam jarg1_, long jarg2);
  public final static native long GameplayVideoParam_duration_get(long jarg1, GameplayVideoParam jarg1_);
  public final static native void GameplayVideoParam_duration_set(long jarg1, GameplayVideoParam jarg1_, long jarg2);
  public final static native long new_GameplayVideoParam();
  public final static native void delete_GameplayVideoParam(long jarg1);
}
