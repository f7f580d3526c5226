/*
 * Declares native calls on EffectAdjustParamsInfo: read its name, current value and default value
 * as a String and two doubles, upcast its pointer for Node, and free it.
 */
package com.mimenix.middlebridge.swig;

public class EffectAdjustParamsInfoModuleJNI {
  public static final native long EffectAdjustParamsInfo_SWIGSmartPtrUpcast(long cPtr);

  public static final native double EffectAdjustParamsInfo_getDefaultValue(long cPtr, EffectAdjustParamsInfo effectAdjustParamsInfo);

  public static final native String EffectAdjustParamsInfo_getName(long cPtr, EffectAdjustParamsInfo effectAdjustParamsInfo);

  public static final native double EffectAdjustParamsInfo_getValue(long cPtr, EffectAdjustParamsInfo effectAdjustParamsInfo);

  public static final native void delete_EffectAdjustParamsInfo(long cPtr);
}
