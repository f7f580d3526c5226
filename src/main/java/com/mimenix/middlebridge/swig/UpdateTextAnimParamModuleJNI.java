/*
 * Native entry points for UpdateTextAnimParam: allocation, freeing, upcast, and accessors for the
 * is_ktv flag, the ktv_color and seg_id strings, and a material object.
 */
package com.mimenix.middlebridge.swig;

public class UpdateTextAnimParamModuleJNI {
  public final static native long new_UpdateTextAnimParam();
  public final static native void delete_UpdateTextAnimParam(long jarg1);
  public final static native boolean UpdateTextAnimParam_is_ktv_get(long jarg1, UpdateTextAnimParam jarg1_);
  public final static native void UpdateTextAnimParam_is_ktv_set(long jarg1, UpdateTextAnimParam jarg1_, boolean jarg2);
  /**
   * ktv_color crosses as a Java String.
   */
  public final static native String UpdateTextAnimParam_ktv_color_get(long jarg1, UpdateTextAnimParam jarg1_);
  public final static native void UpdateTextAnimParam_ktv_color_set(long jarg1, UpdateTextAnimParam jarg1_, String jarg2);
  /**
   * material is read back as a raw address. Its setter takes an AnimMaterialParam address together
   * with its wrapper.
   */
  public final static native long UpdateTextAnimParam_material_get(long jarg1, UpdateTextAnimParam jarg1_);
  public final static native void UpdateTextAnimParam_material_set(long jarg1, UpdateTextAnimParam jarg1_, long jarg2, AnimMaterialParam jarg2_);
  public final static native String UpdateTextAnimParam_seg_id_get(long jarg1, UpdateTextAnimParam jarg1_);
  public final static native void UpdateTextAnimParam_seg_id_set(long jarg1, UpdateTextAnimParam jarg1_, String jarg2);
  public final static native long UpdateTextAnimParam_SWIGUpcast(long jarg1);
}
