/*
 * Animation material wrapper: duration, name, path and resource id are read and written through
 * this class's own native handle, alongside JSON and list conversion. It repeats Material's
 * lifecycle but declares its own handler and released fields, so each instance owns two handles,
 * one per class. Each class's finalize releases its own handle, linked through the super.finalize
 * chain.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class MaterialAnimation extends Material {

  /**
   * super(handle) first copies into Material's field using Material's static nativeCopyHandler.
   * This class's field initializers then run, and the copy below uses this class's static
   * nativeCopyHandler. A positive input therefore yields two separate handles.
   */
  MaterialAnimation(long handle) {
    super(handle);
    if(handle <= 0) {
      return;
    }
    this.handler = this.nativeCopyHandler(handle);
  }

  /**
   * super(0) leaves the base handle at 0. After this class's object is created, its handle is
   * copied into the base field, so both fields hold handles.
   */
  public MaterialAnimation() {
    super(0);
    this.handler = this.nativeCreate();
    super.handler = this.nativeCopyHandler(this.handler);
  }

  /**
   * super(other) copies other's base handle; the copy below takes other's handle for this class.
   */
  public MaterialAnimation(MaterialAnimation other) {
    super(other);
    other.ensureSurvive();
    this.released = other.released;
    this.handler = this.nativeCopyHandler(other.handler);
  }

  long getHandler() {
    return this.handler;
  }

  /**
   * Releases this class's handle first; super.finalize then releases the base handle.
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
   * Checks only this class's fields, so an object with a live handle here passes even if the base
   * handle is 0.
   */
  public void ensureSurvive() {
    if(!this.released && this.handler != 0) {
      return;
    }
    throw new IllegalStateException("MaterialAnimation is dead object");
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
   * Hides Material.handler: inside this class, handler means this field and super.handler means
   * the base one.
   */
  long handler = 0;
  boolean released = false;

  public static native MaterialAnimation[] listFromJson(String json);

  public static native String listToJson(MaterialAnimation[] list);

  static native long nativeCopyHandler(long handle);

  static native long nativeCreate();

  static native void nativeRelease(long handle);

  native void fromJson(long handle, String json);

  native String toJson(long handle);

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

  public static native String getResourceIdNative(long handle);

  public String getResourceId() {
    this.ensureSurvive();
    return this.getResourceIdNative(this.handler);
  }

  public static native void setResourceIdNative(long handle, String value);

  public void setResourceId(String value) {
    this.ensureSurvive();
    this.setResourceIdNative(this.handler, value);
  }
}
