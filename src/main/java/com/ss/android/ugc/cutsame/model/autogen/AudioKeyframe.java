/*
 * Wraps a native audio keyframe, a Keyframe subclass whose only setting is a double volume. The
 * volume is read and written through static native calls once ensureSurvive confirms the handle is
 * live. Its own handle field hides the Keyframe one; nativeCreate or nativeCopyHandler fills it,
 * and finalize releases it once.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class AudioKeyframe extends Keyframe {
  long handler = 0;
  boolean released = false;
  static native long nativeCreate();

  public AudioKeyframe(){
    super(0);
    this.handler = nativeCreate();
    // The inherited field receives a handle copied from the new one, not the new handle itself.
    super.handler = nativeCopyHandler(handler);
  }

  AudioKeyframe(long handler) {
    super(handler);
    // A nonpositive handle leaves this object dead, so getVolume and setVolume throw.
    if(handler <= 0){
      return;
    }
    this.handler = nativeCopyHandler(handler);
  }
  static native void nativeRelease(long handler);
  static native long nativeCopyHandler(long source_handler);
  public AudioKeyframe(AudioKeyframe copy) {
    super(copy);
    copy.ensureSurvive();
    this.released = copy.released;
    this.handler = nativeCopyHandler(copy.handler);
  }
  @Override
  long getHandler() {
    return handler;
  }
  @Override
  protected void finalize() throws Throwable {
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
        "AudioKeyframe is dead object");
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
  public static native AudioKeyframe[] listFromJson(String json);
  public static native String listToJson(AudioKeyframe[] audiokeyframeList);


  public native static double getVolumeNative(long handler) ;

  public double getVolume() {
    ensureSurvive();
    return getVolumeNative(handler);
  }

 

  public native static void setVolumeNative(long handler, double volume) ;

  /**
   * The volume goes to native code unchecked; Java applies no range.
   */
  public void setVolume(double volume) {
    ensureSurvive();
    setVolumeNative(handler, volume);
  }

}
