/*
 * Wraps a native adjustment keyframe behind a long handle and exposes nine double-valued
 * adjustment settings plus JSON conversion. Every public accessor first calls ensureSurvive, which
 * throws once the handle is zero or the object has been finalized. Only after that check does it
 * pass the handle to a static native getter or setter. The handle comes from nativeCreate or
 * nativeCopyHandler, and finalize hands it back to nativeRelease once. The class keeps its own
 * handler field, which hides the one inherited from Keyframe, so the superclass field is assigned
 * separately.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class AdjustKeyframe extends Keyframe {
  /**
   * Zero means no native object is attached; getHandler reports this field, not the inherited one.
   */
  long handler = 0;
  /**
   * Set by finalize so a repeated finalize call cannot release the handle a second time.
   */
  boolean released = false;
  static native long nativeCreate();

  public AdjustKeyframe(){
    super(0);
    this.handler = nativeCreate();
    // The inherited field is filled from nativeCopyHandler on the new handle, not with the new
    // handle itself.
    super.handler = nativeCopyHandler(handler);
  }

  AdjustKeyframe(long handler) {
    super(handler);
    // A zero or negative handle leaves this.handler at 0, so every later accessor throws; for
    // example, AdjustKeyframe(-1).getToneValue() fails inside ensureSurvive.
    if(handler <= 0){
      return;
    }
    this.handler = nativeCopyHandler(handler);
  }
  static native void nativeRelease(long handler);
  static native long nativeCopyHandler(long source_handler);
  public AdjustKeyframe(AdjustKeyframe copy) {
    super(copy);
    // Java requires super(copy) to run first, so the liveness check on the source happens only
    // after the superclass has handled it.
    copy.ensureSurvive();
    // Because ensureSurvive has just passed, copy.released is false here, and the new object
    // starts live.
    this.released = copy.released;
    this.handler = nativeCopyHandler(copy.handler);
  }
  @Override
  long getHandler() {
    return handler;
  }
  @Override
  protected void finalize() throws Throwable {
    // Only a live, nonzero handle is released; resetting both fields afterwards makes any repeated
    // call do nothing.
    if (!released && handler != 0) {
      nativeRelease(handler);
    }
    this.released = true;
    this.handler = 0;
    super.finalize();
  }
  @Override
  public void ensureSurvive() {
    if (released || handler == 0) {
      throw new IllegalStateException(
        "AdjustKeyframe is dead object");
    }
  }
  @Override
  native void fromJson(long handler, String json);
  @Override
  public void fromJson(String json) {
    ensureSurvive();
    fromJson(handler, json);
  }
  @Override
  native String toJson(long handler);

  @Override
  public String toJson() {
    ensureSurvive();
    return toJson(handler);
  }
  /**
   * These static list converters take no handle and skip ensureSurvive, so they need no instance.
   */
  public static native AdjustKeyframe[] listFromJson(String json);
  public static native String listToJson(AdjustKeyframe[] adjustkeyframeList);


  /**
   * Each get/set pair below follows one pattern: the public method checks liveness, then forwards
   * this.handler to the static method with the same name plus Native.
   */
  public native static double getBrightnessValueNative(long handler) ;

  public double getBrightnessValue() {
    ensureSurvive();
    return getBrightnessValueNative(handler);
  }

 

  public native static void setBrightnessValueNative(long handler, double brightnessValue) ;

  public void setBrightnessValue(double brightnessValue) {
    ensureSurvive();
    setBrightnessValueNative(handler, brightnessValue);
  }

  public native static double getContrastValueNative(long handler) ;

  public double getContrastValue() {
    ensureSurvive();
    return getContrastValueNative(handler);
  }

 

  public native static void setContrastValueNative(long handler, double contrastValue) ;

  public void setContrastValue(double contrastValue) {
    ensureSurvive();
    setContrastValueNative(handler, contrastValue);
  }

  public native static double getFadeValueNative(long handler) ;

  public double getFadeValue() {
    ensureSurvive();
    return getFadeValueNative(handler);
  }

 

  public native static void setFadeValueNative(long handler, double fadeValue) ;

  public void setFadeValue(double fadeValue) {
    ensureSurvive();
    setFadeValueNative(handler, fadeValue);
  }

  public native static double getHighlightValueNative(long handler) ;

  public double getHighlightValue() {
    ensureSurvive();
    return getHighlightValueNative(handler);
  }

 

  public native static void setHighlightValueNative(long handler, double highlightValue) ;

  public void setHighlightValue(double highlightValue) {
    ensureSurvive();
    setHighlightValueNative(handler, highlightValue);
  }

  public native static double getSaturationValueNative(long handler) ;

  public double getSaturationValue() {
    ensureSurvive();
    return getSaturationValueNative(handler);
  }

 

  public native static void setSaturationValueNative(long handler, double saturationValue) ;

  public void setSaturationValue(double saturationValue) {
    ensureSurvive();
    setSaturationValueNative(handler, saturationValue);
  }

  public native static double getShadowValueNative(long handler) ;

  public double getShadowValue() {
    ensureSurvive();
    return getShadowValueNative(handler);
  }

 

  public native static void setShadowValueNative(long handler, double shadowValue) ;

  public void setShadowValue(double shadowValue) {
    ensureSurvive();
    setShadowValueNative(handler, shadowValue);
  }

  public native static double getSharpenValueNative(long handler) ;

  public double getSharpenValue() {
    ensureSurvive();
    return getSharpenValueNative(handler);
  }

 

  public native static void setSharpenValueNative(long handler, double sharpenValue) ;

  public void setSharpenValue(double sharpenValue) {
    ensureSurvive();
    setSharpenValueNative(handler, sharpenValue);
  }

  public native static double getTemperatureValueNative(long handler) ;

  public double getTemperatureValue() {
    ensureSurvive();
    return getTemperatureValueNative(handler);
  }

 

  public native static void setTemperatureValueNative(long handler, double temperatureValue) ;

  public void setTemperatureValue(double temperatureValue) {
    ensureSurvive();
    setTemperatureValueNative(handler, temperatureValue);
  }

  public native static double getToneValueNative(long handler) ;

  public double getToneValue() {
    ensureSurvive();
    return getToneValueNative(handler);
  }

 

  public native static void setToneValueNative(long handler, double toneValue) ;

  /**
   * Like every setter here, this one applies no range check in Java, so any double, including NaN,
   * goes to native code unchanged.
   */
  public void setToneValue(double toneValue) {
    ensureSurvive();
    setToneValueNative(handler, toneValue);
  }

}
