/*
 * Canvas material wrapper that stores album image, blur, color, image, image id and image name in
 * a native object reached through this class's handle. Blur is a double; the other five properties
 * are strings passed through unchanged. Each accessor calls ensureSurvive and then a static native
 * method. The object's two handles, one here and one in Material, are set by the constructors and
 * released in turn by the finalize chain.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class MaterialCanvas extends Material {

  /**
   * super(handle) copies into Material's field using Material's nativeCopyHandler; the line below
   * copies again with this class's version.
   */
  MaterialCanvas(long handle) {
    super(handle);
    if(handle <= 0) {
      return;
    }
    this.handler = this.nativeCopyHandler(handle);
  }

  /**
   * super(0) leaves the base handle at 0, so it is filled with a copy of the handle nativeCreate
   * just returned.
   */
  public MaterialCanvas() {
    super(0);
    this.handler = this.nativeCreate();
    super.handler = this.nativeCopyHandler(this.handler);
  }

  /**
   * Throws through ensureSurvive if other's handle for this class is 0, before either copy is
   * made.
   */
  public MaterialCanvas(MaterialCanvas other) {
    super(other);
    other.ensureSurvive();
    this.released = other.released;
    this.handler = this.nativeCopyHandler(other.handler);
  }

  long getHandler() {
    return this.handler;
  }

  /**
   * Zeroing handler after nativeRelease stops a repeated call from releasing the same handle
   * twice.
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
   * Checks only this class's released flag and handle; the base handle is never consulted here.
   */
  public void ensureSurvive() {
    if(!this.released && this.handler != 0) {
      return;
    }
    throw new IllegalStateException("MaterialCanvas is dead object");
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
   * Handle used by every canvas accessor; it is separate from Material.handler.
   */
  long handler = 0;
  /**
   * Set true only by finalize; the copy constructor takes the value from other.
   */
  boolean released = false;

  public static native MaterialCanvas[] listFromJson(String json);

  public static native String listToJson(MaterialCanvas[] list);

  static native long nativeCopyHandler(long handle);

  static native long nativeCreate();

  static native void nativeRelease(long handle);

  native void fromJson(long handle, String json);

  native String toJson(long handle);

  public static native String getAlbumImageNative(long handle);

  public String getAlbumImage() {
    this.ensureSurvive();
    return this.getAlbumImageNative(this.handler);
  }

  public static native void setAlbumImageNative(long handle, String value);

  public void setAlbumImage(String value) {
    this.ensureSurvive();
    this.setAlbumImageNative(this.handler, value);
  }

  /**
   * Blur crosses the native boundary as a double with no range check on the Java side.
   */
  public static native double getBlurNative(long handle);

  public double getBlur() {
    this.ensureSurvive();
    return this.getBlurNative(this.handler);
  }

  public static native void setBlurNative(long handle, double value);

  public void setBlur(double value) {
    this.ensureSurvive();
    this.setBlurNative(this.handler, value);
  }

  /**
   * Color is kept as a string; its format is not checked here.
   */
  public static native String getColorNative(long handle);

  public String getColor() {
    this.ensureSurvive();
    return this.getColorNative(this.handler);
  }

  public static native void setColorNative(long handle, String value);

  public void setColor(String value) {
    this.ensureSurvive();
    this.setColorNative(this.handler, value);
  }

  public static native String getImageNative(long handle);

  public String getImage() {
    this.ensureSurvive();
    return this.getImageNative(this.handler);
  }

  public static native void setImageNative(long handle, String value);

  public void setImage(String value) {
    this.ensureSurvive();
    this.setImageNative(this.handler, value);
  }

  public static native String getImageIdNative(long handle);

  public String getImageId() {
    this.ensureSurvive();
    return this.getImageIdNative(this.handler);
  }

  public static native void setImageIdNative(long handle, String value);

  public void setImageId(String value) {
    this.ensureSurvive();
    this.setImageIdNative(this.handler, value);
  }

  public static native String getImageNameNative(long handle);

  public String getImageName() {
    this.ensureSurvive();
    return this.getImageNameNative(this.handler);
  }

  public static native void setImageNameNative(long handle, String value);

  public void setImageName(String value) {
    this.ensureSurvive();
    this.setImageNameNative(this.handler, value);
  }
}
