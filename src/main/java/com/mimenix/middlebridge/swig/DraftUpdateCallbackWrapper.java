/*
 * Java side of a director class: a native DraftUpdateCallbackWrapper whose onUpdate can be
 * overridden in a Java subclass. The public constructor allocates the native object, owns it and
 * connects the director to this instance. createFunctor asks native code for a function object
 * bound to this wrapper, and destroyFunctor releases one. Ownership moves with swigTakeOwnership
 * and swigReleaseOwnership, which update the Java flag and the native side together, and delete
 * frees the native object only while owned.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class DraftUpdateCallbackWrapper {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected DraftUpdateCallbackWrapper(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_flvve__EditResult_pF_t functor) {
    MethodCollector.i(25882);
    LVVEModuleJNI.DraftUpdateCallbackWrapper_destroyFunctor(SWIGTYPE_p_std__functionT_void_flvve__EditResult_pF_t.getCPtr(functor));
    MethodCollector.o(25882);
  }

  protected static long getCPtr(DraftUpdateCallbackWrapper draftUpdateCallbackWrapper) {
    if (draftUpdateCallbackWrapper == null) {
      return 0L;
    }
    return draftUpdateCallbackWrapper.swigCPtr;
  }

  /**
   * The functor wrapper is created with ownership true over the pointer native code returns for
   * this wrapper.
   */
  public SWIGTYPE_p_std__functionT_void_flvve__EditResult_pF_t createFunctor() {
    MethodCollector.i(25883);
    SWIGTYPE_p_std__functionT_void_flvve__EditResult_pF_t functor = new SWIGTYPE_p_std__functionT_void_flvve__EditResult_pF_t(LVVEModuleJNI.DraftUpdateCallbackWrapper_createFunctor(this.swigCPtr, this), true);
    MethodCollector.o(25883);
    return functor;
  }

  public synchronized void delete() {
    MethodCollector.i(25876);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        LVVEModuleJNI.delete_DraftUpdateCallbackWrapper(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    MethodCollector.o(25876);
  }

  protected void finalize() {
    MethodCollector.i(25875);
    delete();
    MethodCollector.o(25875);
  }

  /**
   * Exposes this wrapper's own pointer as an opaque void pointer created with ownership false.
   */
  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(25880);
    SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(25880);
    return voidPointer;
  }

  /**
   * Default body forwards to the native base implementation with the result's pointer; getCPtr
   * turns a null result into 0.
   */
  protected void onUpdate(EditResult editResult) {
    MethodCollector.i(25884);
    LVVEModuleJNI.DraftUpdateCallbackWrapper_onUpdate(this.swigCPtr, this, EditResult.getCPtr(editResult), editResult);
    MethodCollector.o(25884);
  }

  /**
   * Clears ownership before delete, so disconnecting only zeroes the pointer and never frees the
   * native object.
   */
  protected void swigDirectorDisconnect() {
    MethodCollector.i(25877);
    swigSetCMemOwn(false);
    delete();
    MethodCollector.o(25877);
  }

  /**
   * Sets the Java flag first, then tells native code about the change; afterwards delete and
   * finalize leave the native object alone.
   */
  public void swigReleaseOwnership() {
    MethodCollector.i(25878);
    swigSetCMemOwn(false);
    LVVEModuleJNI.DraftUpdateCallbackWrapper_change_ownership(this, this.swigCPtr, false);
    MethodCollector.o(25878);
  }

  protected void swigSetCMemOwn(boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
  }

  /**
   * Mirror of swigReleaseOwnership: after this, delete frees the native object.
   */
  public void swigTakeOwnership() {
    MethodCollector.i(25879);
    swigSetCMemOwn(true);
    LVVEModuleJNI.DraftUpdateCallbackWrapper_change_ownership(this, this.swigCPtr, true);
    MethodCollector.o(25879);
  }

  public DraftUpdateCallbackWrapper() {
    this(LVVEModuleJNI.new_DraftUpdateCallbackWrapper(), true);
    MethodCollector.i(25881);
    // Must come after this(...) has stored swigCPtr, because the connect call passes that pointer
    // along with this instance.
    LVVEModuleJNI.DraftUpdateCallbackWrapper_director_connect(this, this.swigCPtr, true, false);
    MethodCollector.o(25881);
  }
}
