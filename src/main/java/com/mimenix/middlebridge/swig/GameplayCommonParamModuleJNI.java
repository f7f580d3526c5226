/*
 * Native entry points behind GameplayCommonParam: seven get/set pairs for int, boolean and String
 * fields, plus upcast, construction and deletion. Each accessor takes the object's native address
 * followed by its Java wrapper. Each setter takes the new value last.
 */
package com.mimenix.middlebridge.swig;

public class GameplayCommonParamModuleJNI {
  /**
   * Converts a GameplayCommonParam address into the address handed to the ActionParam constructor.
   */
  public final static native long GameplayCommonParam_SWIGUpcast(long jarg1);
  public final static native int GameplayCommonParam_width_get(long jarg1, GameplayCommonParam jarg1_);
  public final static native void GameplayCommonParam_width_set(long jarg1, GameplayCommonParam jarg1_, int jarg2);
  public final static native int GameplayCommonParam_height_get(long jarg1, GameplayCommonParam jarg1_);
  public final static native void GameplayCommonParam_height_set(long jarg1, GameplayCommonParam jarg1_, int jarg2);
  public final static native boolean GameplayCommonParam_reshape_get(long jarg1, GameplayCommonParam jarg1_);
  public final static native void GameplayCommonParam_reshape_set(long jarg1, GameplayCommonParam jarg1_, boolean jarg2);
  public final static native int GameplayCommonParam_ability_flag_get(long jarg1, GameplayCommonParam jarg1_);
  public final static native void GameplayCommonParam_ability_flag_set(long jarg1, GameplayCommonParam jarg1_, int jarg2);
  public final static native String GameplayCommonParam_path_get(long jarg1, GameplayCommonParam jarg1_);
  public final static native void GameplayCommonParam_path_set(long jarg1, GameplayCommonParam jarg1_, String jarg2);
  public final static native String GameplayCommonParam_seg_id_get(long jarg1, GameplayCommonParam jarg1_);
  public final static native void GameplayCommonParam_seg_id_set(long jarg1, GameplayCommonParam jarg1_, String jarg2);
  public final static native String GameplayCommonParam_algorithm_get(long jarg1, GameplayCommonParam jarg1_);
  public final static native void GameplayCommonParam_algorithm_set(long jarg1, GameplayCommonParam jarg1_, String jarg2);
  /**
   * Returns the address of a newly created native object; the public constructor wraps it with
   * ownership true.
   */
  public final static native long new_GameplayCommonParam();
  /**
   * Called from GameplayCommonParam.delete() when the wrapper owns the object.
   */
  public final static native void delete_GameplayCommonParam(long jarg1);
}
