/*
 * Declares the JNI entry points for ProjectAddParam: allocation, deletion, and the upcast to
 * ActionParam. It also gives get and set access to three fields: container_size as a SizeParam
 * address, videos as a VectorOfVideoParam address, and canvas_ratio as a double. Each accessor
 * takes the native address together with the owning Java object.
 */
package com.mimenix.middlebridge.swig;

public class ProjectAddParamModuleJNI {
  public final static native long new_ProjectAddParam();
  public final static native long ProjectAddParam_container_size_get(long jarg1, ProjectAddParam jarg1_);
  /**
   * Setters for object fields take the value's native address and its Java wrapper.
   */
  public final static native void ProjectAddParam_container_size_set(long jarg1, ProjectAddParam jarg1_, long jarg2, SizeParam jarg2_);
  public final static native long ProjectAddParam_videos_get(long jarg1, ProjectAddParam jarg1_);
  public final static native void ProjectAddParam_videos_set(long jarg1, ProjectAddParam jarg1_, long jarg2, VectorOfVideoParam jarg2_);
  public final static native double ProjectAddParam_canvas_ratio_get(long jarg1, ProjectAddParam jarg1_);
  public final static native void ProjectAddParam_canvas_ratio_set(long jarg1, ProjectAddParam jarg1_, double jarg2);
  public final static native void delete_ProjectAddParam(long jarg1);
  public final static native long ProjectAddParam_SWIGUpcast(long jarg1);
}
