/*
 * Wraps a native clip transform made of a double alpha and rotation, a Flip, and two Point values
 * for scale and transform. Each public accessor verifies the handle with ensureSurvive, then calls
 * a static native method with it, so the state lives only in native memory. nativeCreate or
 * nativeCopyHandler supplies the handle, and finalize hands it to nativeRelease once.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class Clip {
  long handler = 0;
  boolean released = false;
  static native long nativeCreate();

  public Clip(){
    this.handler = nativeCreate();
  }

  Clip(long handler) {
    // A nonpositive handle means no copy is made and the clip stays dead; getAlpha would then
    // throw IllegalStateException.
    if(handler <= 0){
      return;
    }
    this.handler = nativeCopyHandler(handler);
  }
  static native void nativeRelease(long handler);
  static native long nativeCopyHandler(long source_handler);
  public Clip(Clip copy) {
    // The source is checked before copying, so a dead source throws instead of passing handle 0 to
    // nativeCopyHandler.
    copy.ensureSurvive();
    this.released = copy.released;
    this.handler = nativeCopyHandler(copy.handler);
  }
  long getHandler() {
    return handler;
  }
  @Override
  protected void finalize() throws Throwable {
    // Guarded so nativeRelease sees each handle once; both fields are reset afterwards.
    if (!released && handler != 0) {
      nativeRelease(handler);
    }
    this.released = true;
    this.handler = 0;
    super.finalize();
  }
  public void ensureSurvive() {
    if (released || handler == 0) {
      throw new IllegalStateException(
        "Clip is dead object");
    }
  }
  native void fromJson(long handler, String json);
  public void fromJson(String json) {
    ensureSurvive();
    fromJson(handler, json);
  }
  native String toJson(long handler);

  public String toJson() {
    ensureSurvive();
    return toJson(handler);
  }
  public static native Clip[] listFromJson(String json);
  public static native String listToJson(Clip[] clipList);


  public native static double getAlphaNative(long handler) ;

  public double getAlpha() {
    ensureSurvive();
    return getAlphaNative(handler);
  }

 

  public native static void setAlphaNative(long handler, double alpha) ;

  public void setAlpha(double alpha) {
    ensureSurvive();
    setAlphaNative(handler, alpha);
  }

  public native static Flip getFlipNative(long handler) ;

  /**
   * Flip and Point objects come back from native code; Java does no conversion.
   */
  public Flip getFlip() {
    ensureSurvive();
    return getFlipNative(handler);
  }

 

  public native static void setFlipNative(long handler, Flip flip) ;

  public void setFlip(Flip flip) {
    ensureSurvive();
    setFlipNative(handler, flip);
  }

  public native static double getRotationNative(long handler) ;

  public double getRotation() {
    ensureSurvive();
    return getRotationNative(handler);
  }

 

  public native static void setRotationNative(long handler, double rotation) ;

  public void setRotation(double rotation) {
    ensureSurvive();
    setRotationNative(handler, rotation);
  }

  public native static Point getScaleNative(long handler) ;

  public Point getScale() {
    ensureSurvive();
    return getScaleNative(handler);
  }

 

  public native static void setScaleNative(long handler, Point scale) ;

  /**
   * Scale and transform share the Point type but are set through separate native methods.
   */
  public void setScale(Point scale) {
    ensureSurvive();
    setScaleNative(handler, scale);
  }

  public native static Point getTransformNative(long handler) ;

  public Point getTransform() {
    ensureSurvive();
    return getTransformNative(handler);
  }

 

  public native static void setTransformNative(long handler, Point transform) ;

  /**
   * Last setter: after the liveness check, the Point goes to native code with the handle.
   */
  public void setTransform(Point transform) {
    ensureSurvive();
    setTransformNative(handler, transform);
  }

}
