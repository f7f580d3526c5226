/*
 * Audio material wrapper exposing category name, duration, music id, name, path, text id, tone
 * type and wave points. Each getter or setter goes through ensureSurvive to a static native call
 * on this class's own handle. It uses the same two-handle layout as the sibling Material
 * subclasses: construction fills both Material's handler and this class's handler. finalize
 * releases this class's handle before chaining to Material's.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class MaterialAudio extends Material {

  /**
   * A positive handle is copied twice, once into the base field by super(handle) and once into
   * this class's field; a handle of 0 or below leaves both at 0.
   */
  MaterialAudio(long handle) {
    super(handle);
    if(handle <= 0) {
      return;
    }
    this.handler = this.nativeCopyHandler(handle);
  }

  /**
   * Creates the native audio object, then copies its handle into the base field, because super(0)
   * left that field empty.
   */
  public MaterialAudio() {
    super(0);
    this.handler = this.nativeCreate();
    super.handler = this.nativeCopyHandler(this.handler);
  }

  /**
   * ensureSurvive runs on other twice, once through super(other) and once here. Both calls
   * dispatch to this class's override and check other's fields in this class, so a dead other
   * throws before either copy.
   */
  public MaterialAudio(MaterialAudio other) {
    super(other);
    other.ensureSurvive();
    this.released = other.released;
    this.handler = this.nativeCopyHandler(other.handler);
  }

  long getHandler() {
    return this.handler;
  }

  /**
   * Sets released and zeroes handler after the release, so running finalize again makes no second
   * nativeRelease on this handle.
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
    throw new IllegalStateException("MaterialAudio is dead object");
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
   * This class's handle, separate from Material.handler; every accessor in this class uses it.
   */
  long handler = 0;
  boolean released = false;

  public static native MaterialAudio[] listFromJson(String json);

  public static native String listToJson(MaterialAudio[] list);

  static native long nativeCopyHandler(long handle);

  static native long nativeCreate();

  static native void nativeRelease(long handle);

  native void fromJson(long handle, String json);

  native String toJson(long handle);

  public static native String getCategoryNameNative(long handle);

  public String getCategoryName() {
    this.ensureSurvive();
    return this.getCategoryNameNative(this.handler);
  }

  public static native void setCategoryNameNative(long handle, String value);

  public void setCategoryName(String value) {
    this.ensureSurvive();
    this.setCategoryNameNative(this.handler, value);
  }

  public static native long getDurationNative(long handle);

  public long getDuration() {
    this.ensureSurvive();
    return this.getDurationNative(this.handler);
  }

  public static native void setDurationNative(long handle, long value);

  public void setDuration(long value) {
    this.ensureSurvive();
    this.setDurationNative(this.handler, value);
  }

  public static native String getMusicIdNative(long handle);

  public String getMusicId() {
    this.ensureSurvive();
    return this.getMusicIdNative(this.handler);
  }

  public static native void setMusicIdNative(long handle, String value);

  public void setMusicId(String value) {
    this.ensureSurvive();
    this.setMusicIdNative(this.handler, value);
  }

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

  public static native String getPathNative(long handle);

  public String getPath() {
    this.ensureSurvive();
    return this.getPathNative(this.handler);
  }

  public static native void setPathNative(long handle, String value);

  public void setPath(String value) {
    this.ensureSurvive();
    this.setPathNative(this.handler, value);
  }

  public static native String getTextIdNative(long handle);

  public String getTextId() {
    this.ensureSurvive();
    return this.getTextIdNative(this.handler);
  }

  public static native void setTextIdNative(long handle, String value);

  public void setTextId(String value) {
    this.ensureSurvive();
    this.setTextIdNative(this.handler, value);
  }

  public static native String getToneTypeNative(long handle);

  public String getToneType() {
    this.ensureSurvive();
    return this.getToneTypeNative(this.handler);
  }

  public static native void setToneTypeNative(long handle, String value);

  public void setToneType(String value) {
    this.ensureSurvive();
    this.setToneTypeNative(this.handler, value);
  }

  /**
   * Wave points cross the native boundary as a plain double array, with no length or null check on
   * the Java side.
   */
  public static native double[] getWavePointsNative(long handle);

  public double[] getWavePoints() {
    this.ensureSurvive();
    return this.getWavePointsNative(this.handler);
  }

  public static native void setWavePointsNative(long handle, double[] points);

  /**
   * The array reference goes straight to the native call; a null is not caught before it.
   */
  public void setWavePoints(double[] points) {
    this.ensureSurvive();
    this.setWavePointsNative(this.handler, points);
  }
}
