/*
 * Audio-effect material wrapper with a single name property, passed through ensureSurvive to a
 * static native call on this class's handle. Construction, copying, JSON conversion and
 * finalization follow the other Material subclasses, including the second handle kept in
 * Material's fields.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class MaterialAudioEffect extends Material {

  /**
   * A positive handle is copied twice: first into the base field by super(handle), then into this
   * class's field.
   */
  MaterialAudioEffect(long handle) {
    super(handle);
    if(handle <= 0) {
      return;
    }
    this.handler = this.nativeCopyHandler(handle);
  }

  /**
   * Fills the base handle by copying the new one, because super(0) left it at 0.
   */
  public MaterialAudioEffect() {
    super(0);
    this.handler = this.nativeCreate();
    super.handler = this.nativeCopyHandler(this.handler);
  }

  public MaterialAudioEffect(MaterialAudioEffect other) {
    super(other);
    other.ensureSurvive();
    this.released = other.released;
    this.handler = this.nativeCopyHandler(other.handler);
  }

  long getHandler() {
    return this.handler;
  }

  protected void finalize() throws Throwable {
    if(!this.released && this.handler != 0) {
      this.nativeRelease(this.handler);
    }
    this.released = true;
    this.handler = 0;
    super.finalize();
  }

  /**
   * Throws IllegalStateException unless this class's handle is nonzero and unreleased; Material's
   * fields are not checked.
   */
  public void ensureSurvive() {
    if(!this.released && this.handler != 0) {
      return;
    }
    throw new IllegalStateException("MaterialAudioEffect is dead object");
  }

  public void fromJson(String json) {
    this.ensureSurvive();
    this.fromJson(this.handler, json);
  }

  public String toJson() {
    this.ensureSurvive();
    return this.toJson(this.handler);
  }

  /**
   * Hides Material.handler; super.handler names the base copy.
   */
  long handler = 0;
  boolean released = false;

  public static native MaterialAudioEffect[] listFromJson(String json);

  public static native String listToJson(MaterialAudioEffect[] list);

  static native long nativeCopyHandler(long handle);

  static native long nativeCreate();

  static native void nativeRelease(long handle);

  native void fromJson(long handle, String json);

  native String toJson(long handle);

  public static native String getNameNative(long handle);

  public String getName() {
    this.ensureSurvive();
    return this.getNameNative(this.handler);
  }

  public static native void setNameNative(long handle, String value);

  public void setName(String value) {
    this.ensureSurvive();
    this.setNameNative(this.handler, value);
  }
}
