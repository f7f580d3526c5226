/*
 * Java handle for a native VideoTransitionToAllUndoParam usable as an ActionParam. The no-argument
 * constructor allocates and owns the native object, and delete() frees it once before ActionParam
 * cleans up its own state.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoTransitionToAllUndoParam extends ActionParam {
  private transient long swigCPtr;

  protected VideoTransitionToAllUndoParam(long cPtr, boolean cMemoryOwn) {
    super(VideoTransitionToAllUndoParamModuleJNI.VideoTransitionToAllUndoParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(29986);
    swigCPtr = cPtr;
    MethodCollector.o(29986);
  }

  /**
   * Passing true makes this wrapper responsible for freeing the new object through delete() or
   * finalization.
   */
  public VideoTransitionToAllUndoParam() {
    this(VideoTransitionToAllUndoParamModuleJNI.new_VideoTransitionToAllUndoParam(), true);
    MethodCollector.i(29989);
    MethodCollector.o(29989);
  }

  public synchronized void delete() {
    MethodCollector.i(29988);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VideoTransitionToAllUndoParamModuleJNI.delete_VideoTransitionToAllUndoParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(29988);
  }

  protected void finalize() {
    MethodCollector.i(29987);
    delete();
    MethodCollector.o(29987);
  }

}
