/*
 * Java handle for a native VideoTransitionParam usable as an ActionParam. getCPtr exposes the raw
 * address to code that passes this object to native calls. delete() frees the native object when
 * it is owned, then defers to ActionParam.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoTransitionParam extends ActionParam {
  private transient long swigCPtr;

  protected VideoTransitionParam(long cPtr, boolean cMemoryOwn) {
    super(VideoTransitionParamModuleJNI.VideoTransitionParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(29982);
    swigCPtr = cPtr;
    MethodCollector.o(29982);
  }

  /**
   * Returns 0 for null, so a missing parameter reaches native code as a zero address; after
   * delete() it also returns 0.
   */
  protected static long getCPtr(VideoTransitionParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public VideoTransitionParam() {
    this(VideoTransitionParamModuleJNI.new_VideoTransitionParam(), true);
    MethodCollector.i(29985);
    MethodCollector.o(29985);
  }

  public synchronized void delete() {
    MethodCollector.i(29984);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VideoTransitionParamModuleJNI.delete_VideoTransitionParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(29984);
  }

  protected void finalize() {
    MethodCollector.i(29983);
    delete();
    MethodCollector.o(29983);
  }

}
