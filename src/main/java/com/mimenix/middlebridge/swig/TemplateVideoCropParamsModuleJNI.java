/*
 * Declares the static native entry points that create, free and access a native
 * TemplateVideoCropParams struct: a crop scale, x and y doubles for four corners, and a segment id
 * string. Every accessor takes the raw native address first and the Java wrapper second, and each
 * setter adds the new value. An address comes from new_TemplateVideoCropParams, is passed to the
 * getters and setters, and is released with delete_TemplateVideoCropParams.
 */
package com.mimenix.middlebridge.swig;

public class TemplateVideoCropParamsModuleJNI {
  /**
   * Maps a TemplateVideoCropParams address to the address of its base-class part, the same step
   * the Text*Param constructors below take before calling their superclass constructor.
   */
  public static final native long TemplateVideoCropParams_SWIGUpcast(long cPtr);

  /**
   * The wrapper argument travels with the address, so the Java object stays reachable for the
   * whole native call and a finalizer that frees the struct cannot run mid-call.
   */
  public static final native double TemplateVideoCropParams_crop_scale_get(long cPtr, TemplateVideoCropParams templateVideoCropParams);

  public static final native void TemplateVideoCropParams_crop_scale_set(long cPtr, TemplateVideoCropParams templateVideoCropParams, double value);

  /**
   * Corner coordinates come as x/y getter-setter pairs for lower-left, lower-right, upper-left and
   * upper-right; nothing on this side checks their range, so any double, including NaN, is passed
   * through.
   */
  public static final native double TemplateVideoCropParams_lower_left_x_get(long cPtr, TemplateVideoCropParams templateVideoCropParams);

  public static final native void TemplateVideoCropParams_lower_left_x_set(long cPtr, TemplateVideoCropParams templateVideoCropParams, double value);

  public static final native double TemplateVideoCropParams_lower_left_y_get(long cPtr, TemplateVideoCropParams templateVideoCropParams);

  public static final native void TemplateVideoCropParams_lower_left_y_set(long cPtr, TemplateVideoCropParams templateVideoCropParams, double value);

  public static final native double TemplateVideoCropParams_lower_right_x_get(long cPtr, TemplateVideoCropParams templateVideoCropParams);

  public static final native void TemplateVideoCropParams_lower_right_x_set(long cPtr, TemplateVideoCropParams templateVideoCropParams, double value);

  public static final native double TemplateVideoCropParams_lower_right_y_get(long cPtr, TemplateVideoCropParams templateVideoCropParams);

  public static final native void TemplateVideoCropParams_lower_right_y_set(long cPtr, TemplateVideoCropParams templateVideoCropParams, double value);

  public static final native String TemplateVideoCropParams_seg_id_get(long cPtr, TemplateVideoCropParams templateVideoCropParams);

  public static final native void TemplateVideoCropParams_seg_id_set(long cPtr, TemplateVideoCropParams templateVideoCropParams, String value);

  public static final native double TemplateVideoCropParams_upper_left_x_get(long cPtr, TemplateVideoCropParams templateVideoCropParams);

  public static final native void TemplateVideoCropParams_upper_left_x_set(long cPtr, TemplateVideoCropParams templateVideoCropParams, double value);

  public static final native double TemplateVideoCropParams_upper_left_y_get(long cPtr, TemplateVideoCropParams templateVideoCropParams);

  public static final native void TemplateVideoCropParams_upper_left_y_set(long cPtr, TemplateVideoCropParams templateVideoCropParams, double value);

  public static final native double TemplateVideoCropParams_upper_right_x_get(long cPtr, TemplateVideoCropParams templateVideoCropParams);

  public static final native void TemplateVideoCropParams_upper_right_x_set(long cPtr, TemplateVideoCropParams templateVideoCropParams, double value);

  public static final native double TemplateVideoCropParams_upper_right_y_get(long cPtr, TemplateVideoCropParams templateVideoCropParams);

  public static final native void TemplateVideoCropParams_upper_right_y_set(long cPtr, TemplateVideoCropParams templateVideoCropParams, double value);

  /**
   * Takes only the address, with no wrapper, and frees the struct there; no accessor may use that
   * address afterwards.
   */
  public static final native void delete_TemplateVideoCropParams(long cPtr);

  public static final native long new_TemplateVideoCropParams();
}
