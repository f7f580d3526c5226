/*
 * Audio-fade material wrapper that holds fade-in and fade-out durations as long values in a native
 * object behind this class's handle. Each accessor checks ensureSurvive and then calls a static
 * native method; the durations pass through with no range check here. Creating, copying and
 * releasing the handle follow the pattern shared by the Material subclasses, with a second handle
 * kept in Material's fields.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class MaterialAudioFade extends Material {

  /**
   * A positive handle yields two copies, one into the base field from super(handle) and one here;
   * 0 or below leaves both empty.
   */
  MaterialAudioFade(long handle) {
    super(handle);
    if(handle <= 0) {
      return;
    }
    this.handler = this.nativeCopyHandler(handle);
  }

  /**
   * super(0) skips the base copy, so the new handle is copied into the base field directly.
   */
  public MaterialAudioFade() {
    super(0);
    this.handler = this.nativeCreate();
    super.handler = this.nativeCopyHandler(this.handler);
  }

  public MaterialAudioFade(MaterialAudioFade other) {
    super(other);
    other.ensureSurvive();
    this.released = other.released;
    this.handler = this.nativeCopyHandler(other.handler);
  }

  long getHandler() {
    return this.handler;
  }

  /**
   * Releases this class's handle and zeroes it, then chains to Material's finalize for the base
   * handle.
   */
  protected void finalize() throws Throwable {
    if(!this.released && this.handler != 0) {
      this.nativeRelease(this.handler);
    }
    this.released = true;
    this.handler = 0;
    super.finalize();
  }

  public void ensureSurvive() {
    if(!this.released && this.handler != 0) {
      return;
    }
    throw new IllegalStateException("MaterialAudioFade is dead object");
  }

  public void fromJson(String json) {
    this.ensureSurvive();
    this.fromJson(this.handler, json);
  }

  public String toJson() {
    this.ensureSurvive();
    return this.toJson(this.handler);
  }

  long handler = 0;
  boolean released = false;

  public static native MaterialAudioFade[] listFromJson(String json);

  public static native String listToJson(MaterialAudioFade[] list);

  static native long nativeCopyHandler(long handle);

  static native long nativeCreate();

  static native void nativeRelease(long handle);

  native void fromJson(long handle, String json);

  native String toJson(long handle);

  /**
   * The value comes back as the native side stores it; this class applies no unit conversion or
   * clamping.
   */
  public static native long getFadeInDurationNative(long handle);

  public long getFadeInDuration() {
    this.ensureSurvive();
    return this.getFadeInDurationNative(this.handler);
  }

  public static native void setFadeInDurationNative(long handle, long value);

  public void setFadeInDuration(long value) {
    this.ensureSurvive();
    this.setFadeInDurationNative(this.handler, value);
  }

  public static native long getFadeOutDurationNative(long handle);

  public long getFadeOutDuration() {
    this.ensureSurvive();
    return this.getFadeOutDurationNative(this.handler);
  }

  public static native void setFadeOutDurationNative(long handle, long value);

  public void setFadeOutDuration(long value) {
    this.ensureSurvive();
    this.setFadeOutDurationNative(this.handler, value);
  }
}
