/*
 * Wraps a native animation material that holds an array of MaterialAnimation, read and replaced as
 * a whole through static native calls after ensureSurvive. Like its Material parent, it keeps its
 * own handle field, which hides the inherited one. The no-arg constructor fills the Material field
 * from nativeCopyHandler on the new handle.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class Animations extends Material {
  long handler = 0;
  boolean released = false;
  static native long nativeCreate();

  public Animations(){
    super(0);
    this.handler = nativeCreate();
    super.handler = nativeCopyHandler(handler);
  }

  Animations(long handler) {
    super(handler);
    // A nonpositive handle still reaches super(handler) but leaves this.handler at 0, so every
    // accessor on this object throws.
    if(handler <= 0){
      return;
    }
    this.handler = nativeCopyHandler(handler);
  }
  static native void nativeRelease(long handler);
  static native long nativeCopyHandler(long source_handler);
  public Animations(Animations copy) {
    super(copy);
    copy.ensureSurvive();
    this.released = copy.released;
    this.handler = nativeCopyHandler(copy.handler);
  }
  @Override
  long getHandler() {
    return handler;
  }
  @Override
  protected void finalize() throws Throwable {
    // Releases only this class's handle, then calls super.finalize for the inherited part.
    if (!released && handler != 0) {
      nativeRelease(handler);
    }
    this.released = true;
    this.handler = 0;
    super.finalize();
  }
  @Override
  public void ensureSurvive() {
    if (released || handler == 0) {
      throw new IllegalStateException(
        "Animations is dead object");
    }
  }
  @Override
  native void fromJson(long handler, String json);
  @Override
  public void fromJson(String json) {
    ensureSurvive();
    fromJson(handler, json);
  }
  @Override
  native String toJson(long handler);

  @Override
  public String toJson() {
    ensureSurvive();
    return toJson(handler);
  }
  public static native Animations[] listFromJson(String json);
  public static native String listToJson(Animations[] animationsList);


  public native static MaterialAnimation[] getAnimationsNative(long handler) ;

  public MaterialAnimation[] getAnimations() {
    ensureSurvive();
    return getAnimationsNative(handler);
  }

 

  public native static void setAnimationsNative(long handler, MaterialAnimation[] animations) ;

  /**
   * The whole array goes to native code in one call; there is no per-element update.
   */
  public void setAnimations(MaterialAnimation[] animations) {
    ensureSurvive();
    setAnimationsNative(handler, animations);
  }

}
