/*
 * Wraps a native progress callback that receives one float, and lets a Java subclass receive those
 * values. Construction creates the native object and connects it to this instance, after which
 * native code calls onProgress through AIMattingClientModuleJNI's dispatcher. swigCPtr and
 * swigCMemOwn are shared state: delete frees the native object only while it is owned, and the
 * ownership methods change who is responsible. createFunctor wraps the callback as a native
 * function handle, and destroyFunctor releases such a handle.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AIMattingProgressCallback {
  /**
   * When true, delete frees the native object.
   */
  private transient boolean swigCMemOwn;

  /**
   * Native address; becomes 0 after delete.
   */
  private transient long swigCPtr;

  public AIMattingProgressCallback() {
    this(AIMattingClientModuleJNI.new_AIMattingProgressCallback(), true);
    MethodCollector.i(25535);
    // Must come after this(...), since the connect call needs the address that constructor stored.
    AIMattingClientModuleJNI.AIMattingProgressCallback_director_connect(this, this.swigCPtr, true, false);
    MethodCollector.o(25535);
  }

  /**
   * Wraps an address without connecting it; cMemoryOwn decides whether delete frees the object.
   */
  protected AIMattingProgressCallback(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_ffloatF_t jarg1) {
    MethodCollector.i(25536);
    AIMattingClientModuleJNI.AIMattingProgressCallback_destroyFunctor(SWIGTYPE_p_std__functionT_void_ffloatF_t.getCPtr(jarg1));
    MethodCollector.o(25536);
  }

  protected static long getCPtr(AIMattingProgressCallback obj) {
    // Returns 0 for null so native code gets a null address.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_std__functionT_void_ffloatF_t createFunctor() {
    MethodCollector.i(25537);
    SWIGTYPE_p_std__functionT_void_ffloatF_t localSWIGTYPE_p_std__functionT_void_ffloatF_t = new SWIGTYPE_p_std__functionT_void_ffloatF_t(AIMattingClientModuleJNI.AIMattingProgressCallback_createFunctor(this.swigCPtr, this), true);
    MethodCollector.o(25537);
    return localSWIGTYPE_p_std__functionT_void_ffloatF_t;
  }

  public void delete() {
    synchronized (this) {
      MethodCollector.i(25530);
      // Zero means already released, so calling delete again does nothing.
      if (this.swigCPtr != 0L) {
        // The flag is cleared before freeing so another call cannot free the same object again.
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          AIMattingClientModuleJNI.delete_AIMattingProgressCallback(this.swigCPtr);
        }
        this.swigCPtr = 0L;
      }
      MethodCollector.o(25530);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(25529);
    delete();
    MethodCollector.o(25529);
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(25534);
    // The view is built non-owning, so it never frees the callback.
    SWIGTYPE_p_void localSWIGTYPE_p_void = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(25534);
    return localSWIGTYPE_p_void;
  }

  protected void onProgress(float jarg1)
  {
    MethodCollector.i(25538);
    // A direct instance of this class takes the ordinary native entry, and any subclass takes the
    // Explicit entry.
    if (getClass() == AIMattingProgressCallback.class) {
      AIMattingClientModuleJNI.AIMattingProgressCallback_onProgress(this.swigCPtr, this, jarg1);
    } else {
      AIMattingClientModuleJNI.AIMattingProgressCallback_onProgressSwigExplicitAIMattingProgressCallback(this.swigCPtr, this, jarg1);
    }
    MethodCollector.o(25538);
  }

  protected void swigDirectorDisconnect()
  {
    MethodCollector.i(25531);
    // Dropping ownership first makes delete only forget the address without freeing the native
    // object.
    swigSetCMemOwn(false);
    delete();
    MethodCollector.o(25531);
  }

  public void swigReleaseOwnership()
  {
    MethodCollector.i(25532);
    swigSetCMemOwn(false);
    // After this call native code, not Java, is responsible for freeing the object.
    AIMattingClientModuleJNI.AIMattingProgressCallback_change_ownership(this, this.swigCPtr, false);
    MethodCollector.o(25532);
  }

  protected void swigSetCMemOwn(boolean own) {
    this.swigCMemOwn = own;
  }

  public void swigTakeOwnership() {
    MethodCollector.i(25533);
    swigSetCMemOwn(true);
    // Java becomes the owner, so delete or finalize will free the native object.
    AIMattingClientModuleJNI.AIMattingProgressCallback_change_ownership(this, this.swigCPtr, true);
    MethodCollector.o(25533);
  }
}
