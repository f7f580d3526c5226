/*
 * Wraps a native canvas setting made of a long width, a long height and a string ratio. Each value
 * is read or written through a static native call after ensureSurvive checks the handle. The
 * handle comes from nativeCreate or nativeCopyHandler, and finalize passes it to nativeRelease at
 * most once. After that, every accessor throws.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class CanvasConfig {
  long handler = 0;
  boolean released = false;
  static native long nativeCreate();

  public CanvasConfig(){
    this.handler = nativeCreate();
  }

  CanvasConfig(long handler) {
    // Zero or negative input leaves handler at 0, so the object is dead from construction.
    if(handler <= 0){
      return;
    }
    this.handler = nativeCopyHandler(handler);
  }
  static native void nativeRelease(long handler);
  static native long nativeCopyHandler(long source_handler);
  public CanvasConfig(CanvasConfig copy) {
    copy.ensureSurvive();
    this.released = copy.released;
    this.handler = nativeCopyHandler(copy.handler);
  }
  long getHandler() {
    return handler;
  }
  @Override
  protected void finalize() throws Throwable {
    // Release happens only for a live, nonzero handle; both fields are then reset so nothing is
    // released twice.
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
        "CanvasConfig is dead object");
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
  public static native CanvasConfig[] listFromJson(String json);
  public static native String listToJson(CanvasConfig[] canvasconfigList);


  public native static long getHeightNative(long handler) ;

  public long getHeight() {
    ensureSurvive();
    return getHeightNative(handler);
  }

 

  public native static void setHeightNative(long handler, long height) ;

  /**
   * Width, height and ratio are set independently, and nothing in this class keeps them in step.
   */
  public void setHeight(long height) {
    ensureSurvive();
    setHeightNative(handler, height);
  }

  public native static String getRatioNative(long handler) ;

  public String getRatio() {
    ensureSurvive();
    return getRatioNative(handler);
  }

 

  public native static void setRatioNative(long handler, String ratio) ;

  /**
   * The ratio string goes to native code as given; Java does not parse it.
   */
  public void setRatio(String ratio) {
    ensureSurvive();
    setRatioNative(handler, ratio);
  }

  public native static long getWidthNative(long handler) ;

  public long getWidth() {
    ensureSurvive();
    return getWidthNative(handler);
  }

 

  public native static void setWidthNative(long handler, long width) ;

  public void setWidth(long width) {
    // The long width is passed through without a sign or range check.
    ensureSurvive();
    setWidthNative(handler, width);
  }

}
