/*
 * Base wrapper for a native material record that exposes id, platform and type, using the same
 * handle lifecycle as the other wrappers. nativeCreate or nativeCopyHandler yields the handle,
 * ensureSurvive guards each accessor, and finalize releases it. The subclasses in this package
 * declare their own handler and released fields, which hide these. A subclass instance therefore
 * carries two handles: the one here, set by this class's constructors or directly by the subclass,
 * and the subclass's own, which its overridden accessors use.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class Material {

  /**
   * Subclasses pass 0 here from their no-argument constructors, which skips this copy and leaves
   * the base handle at 0.
   */
  Material(long handle) {
    if(handle <= 0) {
      return;
    }
    this.handler = this.nativeCopyHandler(handle);
  }

  public Material() {
    this.handler = this.nativeCreate();
  }

  /**
   * When other is a subclass instance, other.ensureSurvive() dispatches to the subclass override
   * and checks the subclass fields. The fields read next belong to this class, though, so the copy
   * takes other's base handle.
   */
  public Material(Material other) {
    other.ensureSurvive();
    this.released = other.released;
    this.handler = this.nativeCopyHandler(other.handler);
  }

  /**
   * Each subclass overrides this to return its own handle, so a caller holding a Material
   * reference gets the subclass handle.
   */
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

  public void ensureSurvive() {
    if(!this.released && this.handler != 0) {
      return;
    }
    throw new IllegalStateException("Material is dead object");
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

  public static native Material[] listFromJson(String json);

  public static native String listToJson(Material[] list);

  static native long nativeCopyHandler(long handle);

  static native long nativeCreate();

  static native void nativeRelease(long handle);

  native void fromJson(long handle, String json);

  native String toJson(long handle);

  public static native String getIdNative(long handle);

  public String getId() {
    this.ensureSurvive();
    return this.getIdNative(this.handler);
  }

  public static native void setIdNative(long handle, String value);

  public void setId(String value) {
    this.ensureSurvive();
    this.setIdNative(this.handler, value);
  }

  public static native int getPlatformNative(long handle);

  /**
   * Maps the stored int to an enum constant by index in PlatformEnum.values(), so the native value
   * must equal an ordinal. For example, 1 gives the second constant, and a value outside the array
   * throws ArrayIndexOutOfBoundsException.
   */
  public PlatformEnum getPlatform() {
    this.ensureSurvive();
    return PlatformEnum.values()[getPlatformNative(this.handler)];
  }

  public static native void setPlatformNative(long handle, int value);

  /**
   * Stores the ordinal, which ties the native value to the order in which PlatformEnum declares
   * its constants. A null platform throws NullPointerException before the native call.
   */
  public void setPlatform(PlatformEnum platform) {
    this.ensureSurvive();
    this.setPlatformNative(this.handler, platform.ordinal());
  }

  public static native String getTypeNative(long handle);

  public String getType() {
    this.ensureSurvive();
    return this.getTypeNative(this.handler);
  }

  public static native void setTypeNative(long handle, String value);

  public void setType(String value) {
    this.ensureSurvive();
    this.setTypeNative(this.handler, value);
  }
}
