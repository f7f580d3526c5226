/*
 * Java handle for a native VideoStableParam that can be used wherever an ActionParam is expected.
 * ActionParam is built on the upcast address and this class keeps the original one. delete() frees
 * the native object when it is owned, then hands cleanup to the superclass.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoStableParam extends ActionParam {
  private transient long swigCPtr;

  protected VideoStableParam(long cPtr, boolean cMemoryOwn) {
    super(VideoStableParamModuleJNI.VideoStableParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(29969);
    swigCPtr = cPtr;
    MethodCollector.o(29969);
  }

  public VideoStableParam() {
    this(VideoStableParamModuleJNI.new_VideoStableParam(), true);
    MethodCollector.i(29972);
    MethodCollector.o(29972);
  }

  public synchronized void delete() {
    MethodCollector.i(29971);
    if (swigCPtr != 0) {
      // swigCMemOwn is not declared here, so it is the inherited flag; it is cleared before the
      // native delete so that a repeat call frees nothing.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VideoStableParamModuleJNI.delete_VideoStableParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(29971);
  }

  protected void finalize() {
    MethodCollector.i(29970);
    delete();
    MethodCollector.o(29970);
  }

}
