/*
 * Java handle for a native video parameter object. It has setters for path, type, timing fields
 * and the audio flag, and getters for size, duration and source duration. Each accessor forwards
 * this object's native pointer, and the object itself, to VideoParamModuleJNI. delete releases the
 * native object once, and finalize calls delete as a fallback.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoParam extends ActionParam {
  private transient long swigCPtr;

  protected VideoParam(long cPtr, boolean cMemoryOwn) {
    super(VideoParamModuleJNI.VideoParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(29924);
    this.swigCPtr = cPtr;
    MethodCollector.o(29924);
  }

  /**
   * Null-safe: a null VideoParam yields pointer 0.
   */
  protected static long getCPtr(VideoParam videoParam) {
    return videoParam == null ? 0 : videoParam.swigCPtr;
  }

  public void setType(MetaType metaType) {
    MethodCollector.i(29928);
    // The enum crosses as its swigValue() int; a null metaType throws NullPointerException before
    // any native call.
    VideoParamModuleJNI.VideoParam_type_set(this.swigCPtr, this, metaType.swigValue());
    MethodCollector.o(29928);
  }

  public SizeParam getSize() {
    MethodCollector.i(29929);
    long cPtr = VideoParamModuleJNI.VideoParam_size_get(this.swigCPtr, this);
    // A 0 pointer becomes null. Otherwise the SizeParam is built with cMemoryOwn false, marking it
    // as not owning the memory the pointer refers to.
    SizeParam sizeParam = cPtr == 0 ? null : new SizeParam(cPtr, false);
    MethodCollector.o(29929);
    return sizeParam;
  }

  public long getSourceDuration() {
    MethodCollector.i(29932);
    long sourceDuration = VideoParamModuleJNI.VideoParam_source_duration_get(this.swigCPtr, this);
    MethodCollector.o(29932);
    return sourceDuration;
  }

  @Override
  public void delete() {
    synchronized (this) {
      MethodCollector.i(29926);
      long cPtr = this.swigCPtr;
      if (cPtr != 0) {
        // Only an owned object is freed; a wrapper around memory it does not own just drops its
        // pointer.
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          VideoParamModuleJNI.delete_VideoParam(cPtr);
        }
        this.swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(29926);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(29925);
    delete();
    MethodCollector.o(29925);
  }

  public long getDuration() {
    MethodCollector.i(29934);
    long duration = VideoParamModuleJNI.VideoParam_duration_get(this.swigCPtr, this);
    MethodCollector.o(29934);
    return duration;
  }

  /**
   * duration, source_start_time and source_duration are three separate native fields, each written
   * by its own setter.
   */
  public void setSourceStartTime(long sourceStartTime) {
    MethodCollector.i(29930);
    VideoParamModuleJNI.VideoParam_source_start_time_set(this.swigCPtr, this, sourceStartTime);
    MethodCollector.o(29930);
  }

  public void setSourceDuration(long sourceDuration) {
    MethodCollector.i(29931);
    VideoParamModuleJNI.VideoParam_source_duration_set(this.swigCPtr, this, sourceDuration);
    MethodCollector.o(29931);
  }

  public void setDuration(long duration) {
    MethodCollector.i(29933);
    VideoParamModuleJNI.VideoParam_duration_set(this.swigCPtr, this, duration);
    MethodCollector.o(29933);
  }

  public void setPath(String path) {
    MethodCollector.i(29927);
    VideoParamModuleJNI.VideoParam_path_set(this.swigCPtr, this, path);
    MethodCollector.o(29927);
  }

  public void setHasAudio(boolean hasAudio) {
    MethodCollector.i(29935);
    VideoParamModuleJNI.VideoParam_has_audio_set(this.swigCPtr, this, hasAudio);
    MethodCollector.o(29935);
  }

  public VideoParam() {
    // Allocates a new native object and owns it; the constructor this calls passes the upcast
    // pointer to ActionParam.
    this(VideoParamModuleJNI.new_VideoParam(), true);
    MethodCollector.i(29936);
    MethodCollector.o(29936);
  }
}
