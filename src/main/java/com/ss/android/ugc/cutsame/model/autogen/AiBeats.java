/*
 * Holds a native beats record through a long handle and exposes string paths and URLs plus a
 * double array of melody percents. Each value is read or written through a static native call
 * after ensureSurvive confirms the handle is live. Instances come from nativeCreate, or from
 * nativeCopyHandler applied to a raw handle or to another AiBeats. finalize passes the handle to
 * nativeRelease once, and JSON conversion is also native.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class AiBeats {
  long handler = 0;
  boolean released = false;
  static native long nativeCreate();

  public AiBeats(){
    this.handler = nativeCreate();
  }

  AiBeats(long handler) {
    // A handle of zero or below leaves the object dead from the start, so every accessor throws
    // IllegalStateException.
    if(handler <= 0){
      return;
    }
    this.handler = nativeCopyHandler(handler);
  }
  static native void nativeRelease(long handler);
  static native long nativeCopyHandler(long source_handler);
  public AiBeats(AiBeats copy) {
    // The source must be live, which makes its released flag false at this point; the copy
    // therefore starts live with a handle from nativeCopyHandler.
    copy.ensureSurvive();
    this.released = copy.released;
    this.handler = nativeCopyHandler(copy.handler);
  }
  long getHandler() {
    return handler;
  }
  @Override
  protected void finalize() throws Throwable {
    // Both conditions guard the release, so it runs once even if finalize is called again.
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
        "AiBeats is dead object");
    }
  }
  native void fromJson(long handler, String json);
  /**
   * Throws on a dead object before any JSON reaches native code.
   */
  public void fromJson(String json) {
    ensureSurvive();
    fromJson(handler, json);
  }
  native String toJson(long handler);

  public String toJson() {
    ensureSurvive();
    return toJson(handler);
  }
  /**
   * Static and handle-free, these convert whole arrays without any liveness check.
   */
  public static native AiBeats[] listFromJson(String json);
  public static native String listToJson(AiBeats[] aibeatsList);


  public native static String getBeatsPathNative(long handler) ;

  public String getBeatsPath() {
    ensureSurvive();
    return getBeatsPathNative(handler);
  }

 

  public native static void setBeatsPathNative(long handler, String beatsPath) ;

  public void setBeatsPath(String beatsPath) {
    ensureSurvive();
    setBeatsPathNative(handler, beatsPath);
  }

  public native static String getBeatsUrlNative(long handler) ;

  public String getBeatsUrl() {
    ensureSurvive();
    return getBeatsUrlNative(handler);
  }

 

  public native static void setBeatsUrlNative(long handler, String beatsUrl) ;

  public void setBeatsUrl(String beatsUrl) {
    ensureSurvive();
    setBeatsUrlNative(handler, beatsUrl);
  }

  public native static String getMelodyPathNative(long handler) ;

  public String getMelodyPath() {
    ensureSurvive();
    return getMelodyPathNative(handler);
  }

 

  public native static void setMelodyPathNative(long handler, String melodyPath) ;

  public void setMelodyPath(String melodyPath) {
    ensureSurvive();
    setMelodyPathNative(handler, melodyPath);
  }

  public native static double[] getMelodyPercentsNative(long handler) ;

  /**
   * The array is produced by native code; Java adds nothing beyond the liveness check.
   */
  public double[] getMelodyPercents() {
    ensureSurvive();
    return getMelodyPercentsNative(handler);
  }

 

  public native static void setMelodyPercentsNative(long handler, double[] melodyPercents) ;

  /**
   * The array is handed to native code as given, with no length or null check in Java.
   */
  public void setMelodyPercents(double[] melodyPercents) {
    ensureSurvive();
    setMelodyPercentsNative(handler, melodyPercents);
  }

  public native static String getMelodyUrlNative(long handler) ;

  public String getMelodyUrl() {
    ensureSurvive();
    return getMelodyUrlNative(handler);
  }

 

  public native static void setMelodyUrlNative(long handler, String melodyUrl) ;

  public void setMelodyUrl(String melodyUrl) {
    ensureSurvive();
    setMelodyUrlNative(handler, melodyUrl);
  }

}
