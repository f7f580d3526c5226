/*
 * Java handle for a native keyframe-properties object, with the same lifecycle as the other
 * ActionParam subclasses: created as owner, freed once by delete, and finalize as a fallback.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoKeyframePropertiesParam extends ActionParam {
  private transient long swigCPtr;

  protected VideoKeyframePropertiesParam(long cPtr, boolean cMemoryOwn) {
    // ActionParam receives the upcast pointer, which can differ from cPtr, while this class keeps
    // the original pointer for its own native calls.
    super(VideoKeyframePropertiesParamModuleJNI.VideoKeyframePropertiesParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(29916);
    this.swigCPtr = cPtr;
    MethodCollector.o(29916);
  }

  @Override
  public void delete() {
    synchronized (this) {
      MethodCollector.i(29918);
      long cPtr = this.swigCPtr;
      if (cPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          VideoKeyframePropertiesParamModuleJNI.delete_VideoKeyframePropertiesParam(cPtr);
        }
        // Zeroing the pointer makes later delete calls skip the native release.
        this.swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(29918);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(29917);
    delete();
    MethodCollector.o(29917);
  }

  public VideoKeyframePropertiesParam() {
    // The public constructor allocates a fresh native object and takes ownership of it (true).
    this(VideoKeyframePropertiesParamModuleJNI.new_VideoKeyframePropertiesParam(), true);
    MethodCollector.i(29919);
    MethodCollector.o(29919);
  }
}
