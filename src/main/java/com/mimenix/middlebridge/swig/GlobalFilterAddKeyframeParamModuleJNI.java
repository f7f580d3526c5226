/*
 * Declares native accessors for adding a global filter keyframe, plus allocation, deletion and the
 * upcast. The play head crosses as a long, the segment id as a String and the nested filter
 * keyframe properties by native address.
 */
package com.mimenix.middlebridge.swig;

public class GlobalFilterAddKeyframeParamModuleJNI {
  public static final native long GlobalFilterAddKeyframeParam_SWIGUpcast(long cPtr);

  /**
   * play_head is a plain long value; by contrast, the long returned by properties_get below is a
   * native address to wrap as GlobalFilterKeyframePropertiesParam.
   */
  public static final native long GlobalFilterAddKeyframeParam_play_head_get(long cPtr, GlobalFilterAddKeyframeParam globalFilterAddKeyframeParam);

  public static final native void GlobalFilterAddKeyframeParam_play_head_set(long cPtr, GlobalFilterAddKeyframeParam globalFilterAddKeyframeParam, long value);

  public static final native long GlobalFilterAddKeyframeParam_properties_get(long cPtr, GlobalFilterAddKeyframeParam globalFilterAddKeyframeParam);

  public static final native void GlobalFilterAddKeyframeParam_properties_set(long cPtr, GlobalFilterAddKeyframeParam globalFilterAddKeyframeParam, long valuePtr, GlobalFilterKeyframePropertiesParam globalFilterKeyframePropertiesParam);

  public static final native String GlobalFilterAddKeyframeParam_seg_id_get(long cPtr, GlobalFilterAddKeyframeParam globalFilterAddKeyframeParam);

  public static final native void GlobalFilterAddKeyframeParam_seg_id_set(long cPtr, GlobalFilterAddKeyframeParam globalFilterAddKeyframeParam, String value);

  public static final native void delete_GlobalFilterAddKeyframeParam(long cPtr);

  public static final native long new_GlobalFilterAddKeyframeParam();
}
