/*
 * Declares the native entry points behind a sticker keyframe properties object: allocation,
 * release, an upcast and a get/set pair for each field. Every accessor takes the raw native
 * address first and the Java wrapper second. Scalar fields pass by value: flags as an int and
 * rotation as a double. The struct fields graph, position and scale are read back as a native
 * address and are set from an address plus its Java wrapper.
 */
package com.mimenix.middlebridge.swig;

public class StickerKeyframePropertiesParamModuleJNI {
  /**
   * Maps this object's native address to the address of its base part, which a wrapper constructor
   * hands to its parent class.
   */
  public static final native long StickerKeyframePropertiesParam_SWIGUpcast(long cPtr);

  public static final native int StickerKeyframePropertiesParam_flags_get(long cPtr, StickerKeyframePropertiesParam stickerKeyframePropertiesParam);

  public static final native void StickerKeyframePropertiesParam_flags_set(long cPtr, StickerKeyframePropertiesParam stickerKeyframePropertiesParam, int value);

  public static final native long StickerKeyframePropertiesParam_graph_get(long cPtr, StickerKeyframePropertiesParam stickerKeyframePropertiesParam);

  public static final native void StickerKeyframePropertiesParam_graph_set(long cPtr, StickerKeyframePropertiesParam stickerKeyframePropertiesParam, long valuePtr, GraphParam graphParam);

  public static final native long StickerKeyframePropertiesParam_position_get(long cPtr, StickerKeyframePropertiesParam stickerKeyframePropertiesParam);

  public static final native void StickerKeyframePropertiesParam_position_set(long cPtr, StickerKeyframePropertiesParam stickerKeyframePropertiesParam, long valuePtr, TransformParam transformParam);

  public static final native double StickerKeyframePropertiesParam_rotation_get(long cPtr, StickerKeyframePropertiesParam stickerKeyframePropertiesParam);

  public static final native void StickerKeyframePropertiesParam_rotation_set(long cPtr, StickerKeyframePropertiesParam stickerKeyframePropertiesParam, double value);

  public static final native long StickerKeyframePropertiesParam_scale_get(long cPtr, StickerKeyframePropertiesParam stickerKeyframePropertiesParam);

  public static final native void StickerKeyframePropertiesParam_scale_set(long cPtr, StickerKeyframePropertiesParam stickerKeyframePropertiesParam, long valuePtr, ScaleParam scaleParam);

  public static final native void delete_StickerKeyframePropertiesParam(long cPtr);

  /**
   * Returns the address of a newly allocated native object, which is later released with
   * delete_StickerKeyframePropertiesParam.
   */
  public static final native long new_StickerKeyframePropertiesParam();
}
