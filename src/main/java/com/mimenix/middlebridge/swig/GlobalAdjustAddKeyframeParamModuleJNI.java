/*
 * Native entry points behind GlobalAdjustAddKeyframeParam: upcast, construction, deletion, and
 * get/set pairs for seg_id (a String), play_head (a long) and properties. Each accessor takes the
 * object's native address followed by its wrapper.
 */
package com.mimenix.middlebridge.swig;

public class GlobalAdjustAddKeyframeParamModuleJNI {
  public final static native long GlobalAdjustAddKeyframeParam_SWIGUpcast(long jarg1);
  public final static native String GlobalAdjustAddKeyframeParam_seg_id_get(long jarg1, GlobalAdjustAddKeyframeParam jarg1_);
  public final static native void GlobalAdjustAddKeyframeParam_seg_id_set(long jarg1, GlobalAdjustAddKeyframeParam jarg1_, String jarg2);
  public final static native long GlobalAdjustAddKeyframeParam_play_head_get(long jarg1, GlobalAdjustAddKeyframeParam jarg1_);
  public final static native void GlobalAdjustAddKeyframeParam_play_head_set(long jarg1, GlobalAdjustAddKeyframeParam jarg1_, long jarg2);
  /**
   * properties travels as a native address: the getter returns one, and the setter takes one
   * together with the GlobalAdjustKeyframePropertiesParam wrapper.
   */
  public final static native long GlobalAdjustAddKeyframeParam_properties_get(long jarg1, GlobalAdjustAddKeyframeParam jarg1_);
  public final static native void GlobalAdjustAddKeyframeParam_properties_set(long jarg1, GlobalAdjustAddKeyframeParam jarg1_, long jarg2, GlobalAdjustKeyframePropertiesParam jarg2_);
  public final static native long new_GlobalAdjustAddKeyframeParam();
  public final static native void delete_GlobalAdjustAddKeyframeParam(long jarg1);
}
