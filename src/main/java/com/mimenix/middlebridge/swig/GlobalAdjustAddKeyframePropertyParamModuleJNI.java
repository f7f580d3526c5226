/*
 * Declares the static native entry points for the keyframe-property wrapper. Each accessor takes
 * the raw native address and the Java wrapper, and reads or writes the keyframe id, the segment id
 * or the nested properties, while new_ and delete_ allocate and free the native object.
 */
package com.mimenix.middlebridge.swig;

public class GlobalAdjustAddKeyframePropertyParamModuleJNI {
  /**
   * Converts this type's address into the address that the ActionParam base expects.
   */
  public static final native long GlobalAdjustAddKeyframePropertyParam_SWIGUpcast(long cPtr);

  public static final native String GlobalAdjustAddKeyframePropertyParam_keyframe_id_get(long cPtr, GlobalAdjustAddKeyframePropertyParam globalAdjustAddKeyframePropertyParam);

  public static final native void GlobalAdjustAddKeyframePropertyParam_keyframe_id_set(long cPtr, GlobalAdjustAddKeyframePropertyParam globalAdjustAddKeyframePropertyParam, String value);

  public static final native long GlobalAdjustAddKeyframePropertyParam_properties_get(long cPtr, GlobalAdjustAddKeyframePropertyParam globalAdjustAddKeyframePropertyParam);

  /**
   * Struct-valued fields are set by passing the value's native address together with its wrapper,
   * and the getter above returns such an address as a long.
   */
  public static final native void GlobalAdjustAddKeyframePropertyParam_properties_set(long cPtr, GlobalAdjustAddKeyframePropertyParam globalAdjustAddKeyframePropertyParam, long valuePtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam);

  public static final native String GlobalAdjustAddKeyframePropertyParam_seg_id_get(long cPtr, GlobalAdjustAddKeyframePropertyParam globalAdjustAddKeyframePropertyParam);

  public static final native void GlobalAdjustAddKeyframePropertyParam_seg_id_set(long cPtr, GlobalAdjustAddKeyframePropertyParam globalAdjustAddKeyframePropertyParam, String value);

  public static final native void delete_GlobalAdjustAddKeyframePropertyParam(long cPtr);

  public static final native long new_GlobalAdjustAddKeyframePropertyParam();
}
