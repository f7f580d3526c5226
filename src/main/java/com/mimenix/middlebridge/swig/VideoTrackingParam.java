/*
 * Java handle for a native VideoTrackingParam usable as an ActionParam. The no-argument
 * constructor allocates and owns a fresh native object. delete(), reached directly or from
 * finalize(), frees it once and then lets ActionParam clean up.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoTrackingParam extends ActionParam {
  private transient long swigCPtr;

  protected VideoTrackingParam(long cPtr, boolean cMemoryOwn) {
    // The upcast address goes to ActionParam, so the base and this class may hold different
    // addresses for the same native object.
    super(VideoTrackingParamModuleJNI.VideoTrackingParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(29978);
    swigCPtr = cPtr;
    MethodCollector.o(29978);
  }

  public VideoTrackingParam() {
    this(VideoTrackingParamModuleJNI.new_VideoTrackingParam(), true);
    MethodCollector.i(29981);
    MethodCollector.o(29981);
  }

  public synchronized void delete() {
    MethodCollector.i(29980);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VideoTrackingParamModuleJNI.delete_VideoTrackingParam(swigCPtr);
      }
      // Zeroing the address makes any later delete() skip the native block and only run
      // super.delete().
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(29980);
  }

  protected void finalize() {
    MethodCollector.i(29979);
    delete();
    MethodCollector.o(29979);
  }

}
