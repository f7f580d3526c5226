/*
 * Java handle for a native video mask parameter, an ActionParam subclass with the same lifecycle
 * as the other wrappers: owning when built by the public constructor, and freed once by delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoMaskParam extends ActionParam {
  private transient long swigCPtr;

  protected VideoMaskParam(long cPtr, boolean cMemoryOwn) {
    // The base class gets the upcast pointer, while swigCPtr keeps the derived pointer that delete
    // uses.
    super(VideoMaskParamModuleJNI.VideoMaskParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(29920);
    this.swigCPtr = cPtr;
    MethodCollector.o(29920);
  }

  @Override
  public void delete() {
    synchronized (this) {
      MethodCollector.i(29922);
      long cPtr = this.swigCPtr;
      if (cPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          VideoMaskParamModuleJNI.delete_VideoMaskParam(cPtr);
        }
        this.swigCPtr = 0;
      }
      // super.delete() runs even when this object held no pointer.
      super.delete();
      MethodCollector.o(29922);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(29921);
    delete();
    MethodCollector.o(29921);
  }

  public VideoMaskParam() {
    this(VideoMaskParamModuleJNI.new_VideoMaskParam(), true);
    MethodCollector.i(29923);
    MethodCollector.o(29923);
  }
}
