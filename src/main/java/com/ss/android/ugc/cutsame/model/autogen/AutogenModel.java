/*
 * Acts as a root native record that links one instance each of ten model types, from Keyframe and
 * Material to VideoSegment, through a single long handle. Each getter and setter calls
 * ensureSurvive, then passes the handle and the value to a static native method, so all reads and
 * writes of these linked objects happen in native code. Handles come from nativeCreate or
 * nativeCopyHandler and are returned once by finalize through nativeRelease. JSON conversion of
 * one model or of an array of models is also native.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class AutogenModel {
  /**
   * Zero when no native object is attached; ensureSurvive treats that as dead.
   */
  long handler = 0;
  boolean released = false;
  static native long nativeCreate();

  public AutogenModel(){
    this.handler = nativeCreate();
  }

  AutogenModel(long handler) {
    // A handle of zero or less skips the copy and leaves the object dead, so every accessor throws
    // IllegalStateException.
    if(handler <= 0){
      return;
    }
    this.handler = nativeCopyHandler(handler);
  }
  static native void nativeRelease(long handler);
  static native long nativeCopyHandler(long source_handler);
  public AutogenModel(AutogenModel copy) {
    // Fails fast on a dead source before nativeCopyHandler is called; the released flag copied
    // next is therefore false.
    copy.ensureSurvive();
    this.released = copy.released;
    this.handler = nativeCopyHandler(copy.handler);
  }
  long getHandler() {
    return handler;
  }
  @Override
  protected void finalize() throws Throwable {
    // Both conditions must hold, so neither a repeated finalize nor a never-attached object
    // reaches nativeRelease.
    if (!released && handler != 0) {
      nativeRelease(handler);
    }
    this.released = true;
    this.handler = 0;
    super.finalize();
  }
  public void ensureSurvive() {
    if (released || handler == 0) {
      throw new IllegalStateException(
        "AutogenModel is dead object");
    }
  }
  /**
   * This native instance method fills the object at the given handle from JSON; the public
   * overload checks liveness first.
   */
  native void fromJson(long handler, String json);
  public void fromJson(String json) {
    ensureSurvive();
    fromJson(handler, json);
  }
  native String toJson(long handler);

  public String toJson() {
    ensureSurvive();
    return toJson(handler);
  }
  /**
   * These take no handle and skip the liveness check, so they work without an instance.
   */
  public static native AutogenModel[] listFromJson(String json);
  public static native String listToJson(AutogenModel[] autogenmodelList);


  public native static Keyframe getKeyframeNative(long handler) ;

  public Keyframe getKeyframe() {
    ensureSurvive();
    return getKeyframeNative(handler);
  }

 

  public native static void setKeyframeNative(long handler, Keyframe keyframe) ;

  /**
   * Because the parameter type is Keyframe, AdjustKeyframe and AudioKeyframe instances are
   * accepted as well; the object is passed to native code together with the handle.
   */
  public void setKeyframe(Keyframe keyframe) {
    ensureSurvive();
    setKeyframeNative(handler, keyframe);
  }

  public native static Material getMaterialNative(long handler) ;

  public Material getMaterial() {
    ensureSurvive();
    return getMaterialNative(handler);
  }

 

  public native static void setMaterialNative(long handler, Material material) ;

  /**
   * Any Material is accepted here, including an Animations instance, since Animations extends
   * Material.
   */
  public void setMaterial(Material material) {
    ensureSurvive();
    setMaterialNative(handler, material);
  }

  public native static TailSegment getTailSegmentNative(long handler) ;

  public TailSegment getTailSegment() {
    ensureSurvive();
    return getTailSegmentNative(handler);
  }

 

  public native static void setTailSegmentNative(long handler, TailSegment tailSegment) ;

  public void setTailSegment(TailSegment tailSegment) {
    ensureSurvive();
    setTailSegmentNative(handler, tailSegment);
  }

  public native static TemplateModel getTemplateModelNative(long handler) ;

  public TemplateModel getTemplateModel() {
    ensureSurvive();
    return getTemplateModelNative(handler);
  }

 

  public native static void setTemplateModelNative(long handler, TemplateModel templateModel) ;

  public void setTemplateModel(TemplateModel templateModel) {
    ensureSurvive();
    setTemplateModelNative(handler, templateModel);
  }

  public native static TextSegment getTextSegmentNative(long handler) ;

  public TextSegment getTextSegment() {
    ensureSurvive();
    return getTextSegmentNative(handler);
  }

 

  public native static void setTextSegmentNative(long handler, TextSegment textSegment) ;

  public void setTextSegment(TextSegment textSegment) {
    ensureSurvive();
    setTextSegmentNative(handler, textSegment);
  }

  public native static TimeClipParam getTimeClipParamNative(long handler) ;

  public TimeClipParam getTimeClipParam() {
    ensureSurvive();
    return getTimeClipParamNative(handler);
  }

 

  public native static void setTimeClipParamNative(long handler, TimeClipParam timeclipparam) ;

  public void setTimeClipParam(TimeClipParam timeclipparam) {
    ensureSurvive();
    setTimeClipParamNative(handler, timeclipparam);
  }

  public native static VeConfig getVeConfigNative(long handler) ;

  public VeConfig getVeConfig() {
    ensureSurvive();
    return getVeConfigNative(handler);
  }

 

  public native static void setVeConfigNative(long handler, VeConfig veConfig) ;

  public void setVeConfig(VeConfig veConfig) {
    ensureSurvive();
    setVeConfigNative(handler, veConfig);
  }

  public native static VideoCompileParam getVideoCompileParamNative(long handler) ;

  public VideoCompileParam getVideoCompileParam() {
    ensureSurvive();
    return getVideoCompileParamNative(handler);
  }

 

  public native static void setVideoCompileParamNative(long handler, VideoCompileParam videoCompileParam) ;

  public void setVideoCompileParam(VideoCompileParam videoCompileParam) {
    ensureSurvive();
    setVideoCompileParamNative(handler, videoCompileParam);
  }

  public native static VideoPreviewConfig getVideoPreviewConfigNative(long handler) ;

  public VideoPreviewConfig getVideoPreviewConfig() {
    ensureSurvive();
    return getVideoPreviewConfigNative(handler);
  }

 

  public native static void setVideoPreviewConfigNative(long handler, VideoPreviewConfig videoPreviewConfig) ;

  public void setVideoPreviewConfig(VideoPreviewConfig videoPreviewConfig) {
    ensureSurvive();
    setVideoPreviewConfigNative(handler, videoPreviewConfig);
  }

  public native static VideoSegment getVideoSegmentNative(long handler) ;

  public VideoSegment getVideoSegment() {
    ensureSurvive();
    return getVideoSegmentNative(handler);
  }

 

  public native static void setVideoSegmentNative(long handler, VideoSegment videoSegment) ;

  /**
   * The last pair follows the same pattern; nothing is cached in Java, so each getter call goes to
   * native code again.
   */
  public void setVideoSegment(VideoSegment videoSegment) {
    ensureSurvive();
    setVideoSegmentNative(handler, videoSegment);
  }

}
