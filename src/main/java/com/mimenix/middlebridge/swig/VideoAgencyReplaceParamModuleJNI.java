/*
 * Native entry points for a parameter object with a source_path string and a use_agency flag:
 * creation returns the object's address, every later call takes that address, and the upcast call
 * maps it to another address.
 */
package com.mimenix.middlebridge.swig;

public class VideoAgencyReplaceParamModuleJNI {
  public final static native long new_VideoAgencyReplaceParam();
  public final static native void delete_VideoAgencyReplaceParam(long jarg1);
  public final static native String VideoAgencyReplaceParam_source_path_get(long jarg1, VideoAgencyReplaceParam jarg1_);
  public final static native void VideoAgencyReplaceParam_source_path_set(long jarg1, VideoAgencyReplaceParam jarg1_, String value);
  public final static native boolean VideoAgencyReplaceParam_use_agency_get(long jarg1, VideoAgencyReplaceParam jarg1_);
  public final static native void VideoAgencyReplaceParam_use_agency_set(long jarg1, VideoAgencyReplaceParam jarg1_, boolean value);
  public final static native long VideoAgencyReplaceParam_SWIGUpcast(long jarg1);
}
