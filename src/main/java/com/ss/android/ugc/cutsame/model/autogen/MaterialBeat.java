/*
 * Beat material wrapper covering an AiBeats object, a flag enabling AI beats, gear and mode as
 * long values, user beats as a long array, and a UserDeleteAiBeats object. Each accessor runs
 * ensureSurvive on this class's handle and then a static native call. The two object-valued
 * properties cross the native boundary as Java objects rather than as handles. Construction and
 * finalization follow the same two-handle pattern as the other Material subclasses.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class MaterialBeat extends Material {

  /**
   * super(handle) fills the base field first; this class's own copy of a positive handle follows.
   */
  MaterialBeat(long handle) {
    super(handle);
    if(handle <= 0) {
      return;
    }
    this.handler = this.nativeCopyHandler(handle);
  }

  /**
   * After creating this class's native object, its handle is also copied into the base field,
   * which super(0) left at 0.
   */
  public MaterialBeat() {
    super(0);
    this.handler = this.nativeCreate();
    super.handler = this.nativeCopyHandler(this.handler);
  }

  /**
   * Copies other's base handle through super(other), then other's handle for this class.
   */
  public MaterialBeat(MaterialBeat other) {
    super(other);
    other.ensureSurvive();
    this.released = other.released;
    this.handler = this.nativeCopyHandler(other.handler);
  }

  long getHandler() {
    return this.handler;
  }

  /**
   * Releases this class's handle, then super.finalize releases the base one.
   */
  protected void finalize() throws Throwable {
    if(!this.released && this.handler != 0) {
      this.nativeRelease(this.handler);
    }
    this.released = true;
    this.handler = 0;
    super.finalize();
  }

  /**
   * Only this class's released flag and handle decide the check.
   */
  public void ensureSurvive() {
    if(!this.released && this.handler != 0) {
      return;
    }
    throw new IllegalStateException("MaterialBeat is dead object");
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

  public static native MaterialBeat[] listFromJson(String json);

  public static native String listToJson(MaterialBeat[] list);

  static native long nativeCopyHandler(long handle);

  static native long nativeCreate();

  static native void nativeRelease(long handle);

  native void fromJson(long handle, String json);

  native String toJson(long handle);

  /**
   * Returns the AiBeats object the native call produces; this class does not check whether it is
   * null.
   */
  public static native AiBeats getAiBeatsNative(long handle);

  public AiBeats getAiBeats() {
    this.ensureSurvive();
    return this.getAiBeatsNative(this.handler);
  }

  /**
   * The AiBeats argument goes to native code unchecked, so a null is not caught here.
   */
  public static native void setAiBeatsNative(long handle, AiBeats beats);

  public void setAiBeats(AiBeats beats) {
    this.ensureSurvive();
    this.setAiBeatsNative(this.handler, beats);
  }

  public static native boolean getEnableAiBeatsNative(long handle);

  public boolean getEnableAiBeats() {
    this.ensureSurvive();
    return this.getEnableAiBeatsNative(this.handler);
  }

  public static native void setEnableAiBeatsNative(long handle, boolean value);

  public void setEnableAiBeats(boolean value) {
    this.ensureSurvive();
    this.setEnableAiBeatsNative(this.handler, value);
  }

  public static native long getGearNative(long handle);

  public long getGear() {
    this.ensureSurvive();
    return this.getGearNative(this.handler);
  }

  public static native void setGearNative(long handle, long value);

  public void setGear(long value) {
    this.ensureSurvive();
    this.setGearNative(this.handler, value);
  }

  public static native long getModeNative(long handle);

  public long getMode() {
    this.ensureSurvive();
    return this.getModeNative(this.handler);
  }

  public static native void setModeNative(long handle, long value);

  public void setMode(long value) {
    this.ensureSurvive();
    this.setModeNative(this.handler, value);
  }

  /**
   * User beats come back as a long array built by the native call.
   */
  public static native long[] getUserBeatsNative(long handle);

  public long[] getUserBeats() {
    this.ensureSurvive();
    return this.getUserBeatsNative(this.handler);
  }

  /**
   * The array is passed as is, with no length or null check on the Java side.
   */
  public static native void setUserBeatsNative(long handle, long[] beats);

  public void setUserBeats(long[] beats) {
    this.ensureSurvive();
    this.setUserBeatsNative(this.handler, beats);
  }

  public static native UserDeleteAiBeats getUserDeleteAiBeatsNative(long handle);

  public UserDeleteAiBeats getUserDeleteAiBeats() {
    this.ensureSurvive();
    return this.getUserDeleteAiBeatsNative(this.handler);
  }

  /**
   * Same pattern as setAiBeatsNative, but for the UserDeleteAiBeats object.
   */
  public static native void setUserDeleteAiBeatsNative(long handle,
                                                       UserDeleteAiBeats beats);

  public void setUserDeleteAiBeats(UserDeleteAiBeats beats) {
    this.ensureSurvive();
    this.setUserDeleteAiBeatsNative(this.handler, beats);
  }
}
