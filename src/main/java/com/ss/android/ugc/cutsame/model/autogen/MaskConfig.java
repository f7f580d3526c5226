/*
 * Wraps a native mask-configuration object behind a long handle, with getter and setter pairs for
 * aspect ratio, center, feather, size, invert flag, rotation and corner rounding, plus JSON
 * conversion. Each public accessor first calls ensureSurvive and then passes the handle to a
 * static native method, so the Java side keeps no property values of its own. The handle comes
 * from nativeCreate, or from nativeCopyHandler when built from a raw handle or from another
 * MaskConfig. finalize hands it to nativeRelease. A handle of 0 marks an object whose accessors
 * all throw.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class MaskConfig {

  /**
   * Package-private entry for a handle obtained elsewhere. A handle of 0 or below skips the copy
   * and leaves handler at 0, so the first accessor call throws from ensureSurvive. For a positive
   * handle, the one returned by nativeCopyHandler is kept and later released, not the argument.
   */
  MaskConfig(long handle) {
    if(handle <= 0) {
      return;
    }
    this.handler = this.nativeCopyHandler(handle);
  }

  public MaskConfig() {
    this.handler = this.nativeCreate();
  }

  /**
   * Throws IllegalStateException before copying if other holds a 0 handle. Once ensureSurvive has
   * passed, other.released is false, so the new object starts unreleased.
   */
  public MaskConfig(MaskConfig other) {
    other.ensureSurvive();
    this.released = other.released;
    this.handler = this.nativeCopyHandler(other.handler);
  }

  long getHandler() {
    return this.handler;
  }

  /**
   * The released flag and the zeroed handler stop a second nativeRelease on the same handle if
   * finalize runs again. They also make any later ensureSurvive call throw.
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
   * Guard used by every accessor. It returns only when finalize has not run and the handle is
   * nonzero; for example, an object built with MaskConfig(0) throws on its first getWidth call.
   */
  public void ensureSurvive() {
    if(!this.released && this.handler != 0) {
      return;
    }
    throw new IllegalStateException("MaskConfig is dead object");
  }

  /**
   * Loads the JSON text into the native object behind this handle; the getters below then read the
   * loaded values.
   */
  public void fromJson(String json) {
    this.ensureSurvive();
    this.fromJson(this.handler, json);
  }

  public String toJson() {
    this.ensureSurvive();
    return this.toJson(this.handler);
  }

  /**
   * Native handle owned by this wrapper; 0 means none was obtained or it has been released.
   */
  long handler = 0;
  /**
   * Set to true only by finalize; the copy constructor takes it from the source object.
   */
  boolean released = false;

  /**
   * The list conversions are static and work on arrays of wrappers rather than on one handle, so
   * no ensureSurvive check comes before them.
   */
  public static native MaskConfig[] listFromJson(String json);

  public static native String listToJson(MaskConfig[] list);

  static native long nativeCopyHandler(long handle);

  static native long nativeCreate();

  static native void nativeRelease(long handle);

  native void fromJson(long handle, String json);

  native String toJson(long handle);

  /**
   * The native property accessors are static and take the handle explicitly. Calling them directly
   * skips the ensureSurvive check that the instance methods add.
   */
  public static native double getAspectRatioNative(long handle);

  public double getAspectRatio() {
    this.ensureSurvive();
    return this.getAspectRatioNative(this.handler);
  }

  public static native void setAspectRatioNative(long handle, double value);

  public void setAspectRatio(double value) {
    this.ensureSurvive();
    this.setAspectRatioNative(this.handler, value);
  }

  public static native double getCenterXNative(long handle);

  public double getCenterX() {
    this.ensureSurvive();
    return this.getCenterXNative(this.handler);
  }

  public static native void setCenterXNative(long handle, double value);

  public void setCenterX(double value) {
    this.ensureSurvive();
    this.setCenterXNative(this.handler, value);
  }

  public static native double getCenterYNative(long handle);

  public double getCenterY() {
    this.ensureSurvive();
    return this.getCenterYNative(this.handler);
  }

  public static native void setCenterYNative(long handle, double value);

  public void setCenterY(double value) {
    this.ensureSurvive();
    this.setCenterYNative(this.handler, value);
  }

  public static native double getFeatherNative(long handle);

  public double getFeather() {
    this.ensureSurvive();
    return this.getFeatherNative(this.handler);
  }

  public static native void setFeatherNative(long handle, double value);

  public void setFeather(double value) {
    this.ensureSurvive();
    this.setFeatherNative(this.handler, value);
  }

  public static native double getHeightNative(long handle);

  public double getHeight() {
    this.ensureSurvive();
    return this.getHeightNative(this.handler);
  }

  public static native void setHeightNative(long handle, double value);

  public void setHeight(double value) {
    this.ensureSurvive();
    this.setHeightNative(this.handler, value);
  }

  /**
   * Invert is the only boolean property here; every other mask property crosses the native
   * boundary as a double.
   */
  public static native boolean getInvertNative(long handle);

  public boolean getInvert() {
    this.ensureSurvive();
    return this.getInvertNative(this.handler);
  }

  public static native void setInvertNative(long handle, boolean value);

  public void setInvert(boolean value) {
    this.ensureSurvive();
    this.setInvertNative(this.handler, value);
  }

  public static native double getRotationNative(long handle);

  public double getRotation() {
    this.ensureSurvive();
    return this.getRotationNative(this.handler);
  }

  public static native void setRotationNative(long handle, double value);

  public void setRotation(double value) {
    this.ensureSurvive();
    this.setRotationNative(this.handler, value);
  }

  public static native double getRoundCornerNative(long handle);

  public double getRoundCorner() {
    this.ensureSurvive();
    return this.getRoundCornerNative(this.handler);
  }

  public static native void setRoundCornerNative(long handle, double value);

  public void setRoundCorner(double value) {
    this.ensureSurvive();
    this.setRoundCornerNative(this.handler, value);
  }

  public static native double getWidthNative(long handle);

  public double getWidth() {
    this.ensureSurvive();
    return this.getWidthNative(this.handler);
  }

  public static native void setWidthNative(long handle, double value);

  public void setWidth(double value) {
    this.ensureSurvive();
    this.setWidthNative(this.handler, value);
  }
}
