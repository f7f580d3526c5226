/*
 * Java handle for a native freeze-parameter object: the constructors record the native pointer and
 * give its ActionParam upcast to the base class, and delete frees the object at most once, whether
 * called directly or from finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoFreezeParam extends ActionParam {
  private transient long swigCPtr;

  protected VideoFreezeParam(long cPtr, boolean cMemoryOwn) {
    super(VideoFreezeParamModuleJNI.VideoFreezeParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(29909);
    this.swigCPtr = cPtr;
    MethodCollector.o(29909);
  }

  @Override
  public void delete() {
    synchronized (this) {
      MethodCollector.i(29911);
      long cPtr = this.swigCPtr;
      if (cPtr != 0) {
        // Clearing the inherited ownership flag first stops finalize or a second delete from
        // freeing the same memory again; the flag is already false when super.delete() runs.
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          VideoFreezeParamModuleJNI.delete_VideoFreezeParam(cPtr);
        }
        this.swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(29911);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(29910);
    delete();
    MethodCollector.o(29910);
  }

  public VideoFreezeParam() {
    this(VideoFreezeParamModuleJNI.new_VideoFreezeParam(), true);
    MethodCollector.i(29912);
    MethodCollector.o(29912);
  }
}
