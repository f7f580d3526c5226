/*
 * Holds a pointer to a native video-info object and a flag saying whether this Java object owns
 * it. delete frees the object through LVVEModuleJNI at most once, and finalize calls delete as a
 * fallback.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VideoInfo(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so callers can hand a missing VideoInfo to native code as a null
   * pointer.
   */
  protected static long getCPtr(VideoInfo videoInfo) {
    return videoInfo == null ? 0 : videoInfo.swigCPtr;
  }

  public void delete() {
    synchronized (this) {
      MethodCollector.i(29914);
      long cPtr = this.swigCPtr;
      if (cPtr != 0) {
        // Only an owning wrapper frees memory; a non-owning one just forgets its pointer.
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          LVVEModuleJNI.delete_VideoInfo(cPtr);
        }
        this.swigCPtr = 0;
      }
      MethodCollector.o(29914);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(29913);
    delete();
    MethodCollector.o(29913);
  }

  public VideoInfo() {
    this(LVVEModuleJNI.new_VideoInfo(), true);
    MethodCollector.i(29915);
    MethodCollector.o(29915);
  }
}
