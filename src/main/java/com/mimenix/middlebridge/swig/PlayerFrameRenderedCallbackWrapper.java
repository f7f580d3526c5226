/*
 * Bridges native frame-rendered notifications to Java in the same way: construction creates and
 * connects a native wrapper, so native onRendered calls reach this object or a subclass override.
 * create returns an owning native callable bound to this wrapper, and getVoidPointer returns a
 * non-owning view of the address. The ownership methods set the flag directly and inform native
 * code.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class PlayerFrameRenderedCallbackWrapper {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected PlayerFrameRenderedCallbackWrapper(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(PlayerFrameRenderedCallbackWrapper playerFrameRenderedCallbackWrapper) {
    return playerFrameRenderedCallbackWrapper == null ? 0L : playerFrameRenderedCallbackWrapper.swigCPtr;
  }

  protected void finalize() {
    MethodCollector.i(26924);
    delete();
    MethodCollector.o(26924);
  }

  public synchronized void delete() {
    MethodCollector.i(26925);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        LVVEModuleJNI.delete_PlayerFrameRenderedCallbackWrapper(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    MethodCollector.o(26925);
  }

  public PlayerFrameRenderedCallbackWrapper() {
    this(LVVEModuleJNI.new_PlayerFrameRenderedCallbackWrapper(), true);
    MethodCollector.i(26930);
    // Runs after this(...) has stored the new address, which the connect call needs.
    LVVEModuleJNI.PlayerFrameRenderedCallbackWrapper_director_connect(this, this.swigCPtr, true, false);
    MethodCollector.o(26930);
  }

  /**
   * Because the flag is cleared first, delete zeroes the address without freeing the native
   * object.
   */
  protected void swigDirectorDisconnect() {
    MethodCollector.i(26926);
    this.swigCMemOwn = false;
    delete();
    MethodCollector.o(26926);
  }

  /**
   * Java stops owning the object, both locally and on the native side, so delete becomes
   * non-freeing.
   */
  public void swigReleaseOwnership() {
    MethodCollector.i(26927);
    this.swigCMemOwn = false;
    LVVEModuleJNI.PlayerFrameRenderedCallbackWrapper_change_ownership(this, this.swigCPtr, false);
    MethodCollector.o(26927);
  }

  /**
   * Java becomes the owner again, and delete or finalize will free the native object.
   */
  public void swigTakeOwnership() {
    MethodCollector.i(26928);
    this.swigCMemOwn = true;
    LVVEModuleJNI.PlayerFrameRenderedCallbackWrapper_change_ownership(this, this.swigCPtr, true);
    MethodCollector.o(26928);
  }

  public SWIGTYPE_p_std__functionT_void_flong_long_intF_t create() {
    MethodCollector.i(26931);
    // The true flag gives the returned wrapper ownership of the callable it wraps.
    SWIGTYPE_p_std__functionT_void_flong_long_intF_t functor = new SWIGTYPE_p_std__functionT_void_flong_long_intF_t(LVVEModuleJNI.PlayerFrameRenderedCallbackWrapper_create(this.swigCPtr, this), true);
    MethodCollector.o(26931);
    return functor;
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(26929);
    // Same address as this wrapper but not owned, so releasing the result leaves the object alone.
    SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(26929);
    return voidPointer;
  }

  protected void onRendered(long l, int i) {
    MethodCollector.i(26932);
    // For a subclass, the explicit native entry runs the base behaviour, avoiding re-entry into
    // the Java override.
    if (getClass() == PlayerFrameRenderedCallbackWrapper.class) {
      LVVEModuleJNI.PlayerFrameRenderedCallbackWrapper_onRendered(this.swigCPtr, this, l, i);
    } else {
      LVVEModuleJNI.PlayerFrameRenderedCallbackWrapper_onRenderedSwigExplicitPlayerFrameRenderedCallbackWrapper(this.swigCPtr, this, l, i);
    }
    MethodCollector.o(26932);
  }
}
