/*
 * Declares native accessors for a global filter keyframe property update, addressed by keyframe id
 * and segment id Strings. The new values are carried by a GlobalFilterKeyframePropertiesParam
 * passed by native address, and new_ and delete_ manage the native object's lifetime.
 */
package com.mimenix.middlebridge.swig;

public class GlobalFilterAddKeyframePropertyParamModuleJNI {
  public static final native long GlobalFilterAddKeyframePropertyParam_SWIGUpcast(long cPtr);

  public static final native String GlobalFilterAddKeyframePropertyParam_keyframe_id_get(long cPtr, GlobalFilterAddKeyframePropertyParam globalFilterAddKeyframePropertyParam);

  public static final native void GlobalFilterAddKeyframePropertyParam_keyframe_id_set(long cPtr, GlobalFilterAddKeyframePropertyParam globalFilterAddKeyframePropertyParam, String value);

  /**
   * Returns the nested properties as a native address rather than a Java object, so the caller
   * wraps it itself.
   */
  public static final native long GlobalFilterAddKeyframePropertyParam_properties_get(long cPtr, GlobalFilterAddKeyframePropertyParam globalFilterAddKeyframePropertyParam);

  /**
   * The setter receives both the properties' native address and its wrapper, the same shape as the
   * adjustment variant's setter.
   */
  public static final native void GlobalFilterAddKeyframePropertyParam_properties_set(long cPtr, GlobalFilterAddKeyframePropertyParam globalFilterAddKeyframePropertyParam, long valuePtr, GlobalFilterKeyframePropertiesParam globalFilterKeyframePropertiesParam);

  public static final native String GlobalFilterAddKeyframePropertyParam_seg_id_get(long cPtr, GlobalFilterAddKeyframePropertyParam globalFilterAddKeyframePropertyParam);

  public static final native void GlobalFilterAddKeyframePropertyParam_seg_id_set(long cPtr, GlobalFilterAddKeyframePropertyParam globalFilterAddKeyframePropertyParam, String value);

  public static final native void delete_GlobalFilterAddKeyframePropertyParam(long cPtr);

  public static final native long new_GlobalFilterAddKeyframePropertyParam();
}
