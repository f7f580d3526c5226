/*
 * Wraps a native material composer that exposes a template's segment videos for editing and
 * preview. getMutableVideo and getMutableVideos return videos to change, replaceSegmentVideo swaps
 * a named video for a new source with crop settings, and preparePreview sets up playback into a
 * window while reporting progress and stage through native functors. getPlayerManager returns the
 * player manager, and delete or finalize frees the composer while it is owned.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TemplateMaterialComposer {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected TemplateMaterialComposer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public SegmentVideo getMutableVideo(String video_name) {
    MethodCollector.i(27458);
    long cPtr = TemplateModuleJNI.TemplateMaterialComposer_getMutableVideo(swigCPtr, this, video_name);
    // A zero pointer means no video for that name and yields null; otherwise the wrapper is built
    // as owning.
    SegmentVideo ret = (cPtr == 0) ? null : new SegmentVideo(cPtr, true);
    MethodCollector.o(27458);
    return ret;
  }

  public VectorOfSegmentVideo getMutableVideos() {
    MethodCollector.i(27457);
    // The vector wrapper is built as owning, so its own delete frees the native vector.
    VectorOfSegmentVideo ret = new VectorOfSegmentVideo(TemplateModuleJNI.TemplateMaterialComposer_getMutableVideos(swigCPtr, this), true);
    MethodCollector.o(27457);
    return ret;
  }

  public synchronized void delete() {
    MethodCollector.i(27456);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TemplateModuleJNI.delete_TemplateMaterialComposer(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(27456);
  }

  protected void finalize() {
    MethodCollector.i(27455);
    delete();
    MethodCollector.o(27455);
  }

  public void replaceSegmentVideo(String video_name, VideoParam source, VideoCropParam clip_param) {
    MethodCollector.i(27459);
    // Each object argument travels as its native pointer plus the Java object; null params map to
    // 0 through getCPtr.
    TemplateModuleJNI.TemplateMaterialComposer_replaceSegmentVideo(swigCPtr, this, video_name, VideoParam.getCPtr(source), source, VideoCropParam.getCPtr(clip_param), clip_param);
    MethodCollector.o(27459);
  }

  public TemplateResultInt preparePreview(SWIGTYPE_p_void window, SWIGTYPE_p_std__functionT_void_ffloatF_t progress, SWIGTYPE_p_std__functionT_void_flvve__TemplateStageF_t stage) {
    MethodCollector.i(27460);
    // The window is passed as a raw native pointer; the integer result comes back in an owning
    // TemplateResultInt.
    TemplateResultInt ret = new TemplateResultInt(TemplateModuleJNI.TemplateMaterialComposer_preparePreview(swigCPtr, this, SWIGTYPE_p_void.getCPtr(window), SWIGTYPE_p_std__functionT_void_ffloatF_t.getCPtr(progress), SWIGTYPE_p_std__functionT_void_flvve__TemplateStageF_t.getCPtr(stage)), true);
    MethodCollector.o(27460);
    return ret;
  }

  public PlayerManager getPlayerManager() {
    MethodCollector.i(27461);
    long cPtr = TemplateModuleJNI.TemplateMaterialComposer_getPlayerManager(swigCPtr, this);
    // Null when the native side returns 0; otherwise an owning PlayerManager wrapper.
    PlayerManager ret = (cPtr == 0) ? null : new PlayerManager(cPtr, true);
    MethodCollector.o(27461);
    return ret;
  }
}
