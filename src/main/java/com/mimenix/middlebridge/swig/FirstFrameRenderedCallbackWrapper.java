/*
 * Java side of a native FirstFrameRenderedCallbackWrapper director. The public constructor
 * allocates the native object and connects it to this Java object, so native calls to
 * onFirstFrameRendered can reach a Java override. createFunctor returns an owning wrapper around a
 * native functor, and destroyFunctor passes such a functor's pointer back to native code.
 * swigCMemOwn decides whether delete frees the native object; swigDirectorDisconnect,
 * swigReleaseOwnership and swigTakeOwnership change it first.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class FirstFrameRenderedCallbackWrapper {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
 
  public FirstFrameRenderedCallbackWrapper() {
    this(LVVEModuleJNI.new_FirstFrameRenderedCallbackWrapper(), true);
    MethodCollector.i(25982);
    // This runs after this(...) has stored swigCPtr, which the connect call needs.
    LVVEModuleJNI.FirstFrameRenderedCallbackWrapper_director_connect(this, swigCPtr, true, false);
    MethodCollector.o(25982);
  }

  /**
   * Stores the pointer and ownership only, with no director connect, so a wrapper built this way
   * is not linked for callbacks.
   */
  protected FirstFrameRenderedCallbackWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
   
  }

  public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fF_t fn) {
    MethodCollector.i(25983);
    LVVEModuleJNI.FirstFrameRenderedCallbackWrapper_destroyFunctor(SWIGTYPE_p_std__functionT_void_fF_t.getCPtr(fn));
    MethodCollector.o(25983);
  }

  protected static long getCPtr(FirstFrameRenderedCallbackWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }


  public SWIGTYPE_p_std__functionT_void_fF_t createFunctor() {
    MethodCollector.i(25984);
    // The returned wrapper is marked as owning the native functor.
    SWIGTYPE_p_std__functionT_void_fF_t r = new SWIGTYPE_p_std__functionT_void_fF_t(LVVEModuleJNI.FirstFrameRenderedCallbackWrapper_createFunctor(swigCPtr, this), true);
    MethodCollector.o(25984);
    return r;
  }
 

  public void delete() {
    synchronized (this) {
      MethodCollector.i(25977);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          LVVEModuleJNI.delete_FirstFrameRenderedCallbackWrapper(swigCPtr);
        }
        swigCPtr = 0;
      }
      MethodCollector.o(25977);
    }
  }

  protected void finalize() {
    MethodCollector.i(25976);
    delete();
    MethodCollector.o(25976);
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(25981);
    // Passes false, so the returned pointer wrapper never frees this object's native side.
    SWIGTYPE_p_void r = new SWIGTYPE_p_void(FirstFrameRenderedCallbackWrapper.getCPtr(this), false);
    MethodCollector.o(25981);
    return r;
  }
 

  protected void onFirstFrameRendered() {
    MethodCollector.i(25985);
    // The native virtual call is used only when this is exactly the base class. For a subclass,
    // the explicit base implementation is called, so native dispatch cannot route back into the
    // Java override and recurse.
    if (getClass() == FirstFrameRenderedCallbackWrapper.class) LVVEModuleJNI.FirstFrameRenderedCallbackWrapper_onFirstFrameRendered(swigCPtr, this); else LVVEModuleJNI.FirstFrameRenderedCallbackWrapper_onFirstFrameRenderedSwigExplicitFirstFrameRenderedCallbackWrapper(swigCPtr, this);
    MethodCollector.o(25985);
  }

  protected void swigDirectorDisconnect() {
    MethodCollector.i(25978);
    // Ownership is cleared first, so the delete that follows only zeroes the pointer and never
    // frees the native object.
    swigSetCMemOwn(false);
    delete();
    MethodCollector.o(25978);
  }

  public void swigReleaseOwnership() {
    MethodCollector.i(25979);
    // Java gives up ownership, so delete will not free the native object, and the director is told
    // of the change.
    swigSetCMemOwn(false);
    LVVEModuleJNI.FirstFrameRenderedCallbackWrapper_change_ownership(this, swigCPtr, false);
    MethodCollector.o(25979);
  }

  public void swigTakeOwnership() {
    MethodCollector.i(25980);
    // Java takes ownership, so delete will free the native object, and the director is updated to
    // match.
    swigSetCMemOwn(true);
    LVVEModuleJNI.FirstFrameRenderedCallbackWrapper_change_ownership(this, swigCPtr, true);
    MethodCollector.o(25980);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

}
