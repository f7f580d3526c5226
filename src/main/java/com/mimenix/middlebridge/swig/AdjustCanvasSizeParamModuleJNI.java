/*
 * Native get and set functions for the five integer fields of a canvas-size parameter (max size,
 * min size, container width, container height and ratio), plus create, upcast and free. Each
 * accessor needs both the raw address and its wrapper.
 */
package com.mimenix.middlebridge.swig;

public class AdjustCanvasSizeParamModuleJNI {
  public final static native void AdjustCanvasSizeParam_max_size_set(long jarg1, AdjustCanvasSizeParam jarg1_, int jarg2);
  public final static native int AdjustCanvasSizeParam_max_size_get(long jarg1, AdjustCanvasSizeParam jarg1_);
  public final static native void AdjustCanvasSizeParam_min_size_set(long jarg1, AdjustCanvasSizeParam jarg1_, int jarg2);
  public final static native int AdjustCanvasSizeParam_min_size_get(long jarg1, AdjustCanvasSizeParam jarg1_);
  public final static native void AdjustCanvasSizeParam_container_width_set(long jarg1, AdjustCanvasSizeParam jarg1_, int jarg2);
  public final static native int AdjustCanvasSizeParam_container_width_get(long jarg1, AdjustCanvasSizeParam jarg1_);
  public final static native void AdjustCanvasSizeParam_container_height_set(long jarg1, AdjustCanvasSizeParam jarg1_, int jarg2);
  public final static native int AdjustCanvasSizeParam_container_height_get(long jarg1, AdjustCanvasSizeParam jarg1_);
  public final static native void AdjustCanvasSizeParam_ratio_set(long jarg1, AdjustCanvasSizeParam jarg1_, int jarg2);
  public final static native int AdjustCanvasSizeParam_ratio_get(long jarg1, AdjustCanvasSizeParam jarg1_);
  /**
   * Returns the address of a fresh native object. AdjustCanvasSizeParam's public constructor
   * passes it on with ownership set to true.
   */
  public final static native long new_AdjustCanvasSizeParam();
  /**
   * Maps this type's address to its ActionParam base address, which the wrapper constructor hands
   * to super before it stores its own copy.
   */
  public final static native long AdjustCanvasSizeParam_SWIGUpcast(long jarg1);
  public final static native void delete_AdjustCanvasSizeParam(long jarg1);
}
