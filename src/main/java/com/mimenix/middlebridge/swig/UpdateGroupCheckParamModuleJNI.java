/*
 * Native entry points for UpdateGroupCheckParam: allocation, freeing, upcast, and accessors for an
 * int flag, the open and syncToAll booleans, and a seg_ids string vector.
 */
package com.mimenix.middlebridge.swig;

public class UpdateGroupCheckParamModuleJNI {
  public final static native long new_UpdateGroupCheckParam();
  public final static native void delete_UpdateGroupCheckParam(long jarg1);
  public final static native int UpdateGroupCheckParam_flag_get(long jarg1, UpdateGroupCheckParam jarg1_);
  public final static native void UpdateGroupCheckParam_flag_set(long jarg1, UpdateGroupCheckParam jarg1_, int jarg2);
  public final static native boolean UpdateGroupCheckParam_open_get(long jarg1, UpdateGroupCheckParam jarg1_);
  public final static native void UpdateGroupCheckParam_open_set(long jarg1, UpdateGroupCheckParam jarg1_, boolean jarg2);
  /**
   * seg_ids comes back as the raw address of the native vector, not as a VectorOfString wrapper.
   */
  public final static native long UpdateGroupCheckParam_seg_ids_get(long jarg1, UpdateGroupCheckParam jarg1_);
  /**
   * The setter needs both the vector's address and its VectorOfString wrapper.
   */
  public final static native void UpdateGroupCheckParam_seg_ids_set(long jarg1, UpdateGroupCheckParam jarg1_, long jarg2, VectorOfString jarg2_);
  public final static native boolean UpdateGroupCheckParam_syncToAll_get(long jarg1, UpdateGroupCheckParam jarg1_);
  public final static native void UpdateGroupCheckParam_syncToAll_set(long jarg1, UpdateGroupCheckParam jarg1_, boolean jarg2);
  public final static native long UpdateGroupCheckParam_SWIGUpcast(long jarg1);
}
