/*
 * JNI handle for a native ActionParam subclass, with the same construction, finalize and two-level
 * delete as the other parameter wrappers here.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoAgencyReplaceParam extends ActionParam {
  private transient long swigCPtr;

  protected VideoAgencyReplaceParam(long cPtr, boolean cMemoryOwn) {
    // The base class is built from the upcast result, never from the raw derived address.
    super(VideoAgencyReplaceParamModuleJNI.VideoAgencyReplaceParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(29865);
    swigCPtr = cPtr;
    MethodCollector.o(29865);
  }

  public VideoAgencyReplaceParam() {
    this(VideoAgencyReplaceParamModuleJNI.new_VideoAgencyReplaceParam(), true);
    MethodCollector.i(29868);
    MethodCollector.o(29868);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(29866);
    delete();
    MethodCollector.o(29866);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(29867);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Only an owning wrapper reaches this native free, and the flag is cleared just before the
        // call.
        VideoAgencyReplaceParamModuleJNI.delete_VideoAgencyReplaceParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(29867);
  }

}
