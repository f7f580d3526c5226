/*
 * Bridges native matting progress reports, each a string, two floats and a boolean, to Java. The
 * public constructor builds and owns a native callback and connects this object as its director,
 * so a Java subclass overriding onMattingProgress receives native calls. Ownership can be handed
 * to or taken back from native code. delete, also run by finalize, frees the native side only
 * while this wrapper owns it. createFunctor and getVoidPointer expose the native object to other
 * native calls, the first as an owned function wrapper and the second as a borrowed raw pointer.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MattingProgressCallback {
  /**
   * Native address; zero after delete or for a null wrapper in getCPtr.
   */
  private transient long swigCPtr;
  /**
   * True while this wrapper must free the native callback.
   */
  private transient boolean swigCMemOwn;
  
  protected MattingProgressCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(MattingProgressCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public MattingProgressCallback() {
    this(LVVEModuleJNI.new_MattingProgressCallback(), true);
    MethodCollector.i(26687);
    // Must follow the delegating constructor, since connecting needs the native address now stored
    // in swigCPtr.
    LVVEModuleJNI.MattingProgressCallback_director_connect(this, swigCPtr, true, false);
    MethodCollector.o(26687);
  }
  
  protected void swigDirectorDisconnect() {
    MethodCollector.i(26683);
    swigSetCMemOwn(false);
    // With ownership dropped first, delete just zeroes the address without destroying the native
    // object.
    delete();
    MethodCollector.o(26683);
  }
  
  public void swigReleaseOwnership() {
    MethodCollector.i(26684);
    swigSetCMemOwn(false);
    // Keeps the Java flag and the native ownership state consistent.
    LVVEModuleJNI.MattingProgressCallback_change_ownership(this, swigCPtr, false);
    MethodCollector.o(26684);
  }
  
  public void swigTakeOwnership() {
    MethodCollector.i(26685);
    swigSetCMemOwn(true);
    LVVEModuleJNI.MattingProgressCallback_change_ownership(this, swigCPtr, true);
    MethodCollector.o(26685);
  }
  
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
  
  public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fstd__string_const_R_float_float_boolF_t functor) {
    MethodCollector.i(26688);
    LVVEModuleJNI.MattingProgressCallback_destroyFunctor(SWIGTYPE_p_std__functionT_void_fstd__string_const_R_float_float_boolF_t.getCPtr(functor));
    MethodCollector.o(26688);
  }
  
  public SWIGTYPE_p_std__functionT_void_fstd__string_const_R_float_float_boolF_t createFunctor() {
    MethodCollector.i(26689);
    // The new functor wrapper owns its native function; free it with destroyFunctor.
    SWIGTYPE_p_std__functionT_void_fstd__string_const_R_float_float_boolF_t ret = new SWIGTYPE_p_std__functionT_void_fstd__string_const_R_float_float_boolF_t(LVVEModuleJNI.MattingProgressCallback_createFunctor(swigCPtr, this), true);
    MethodCollector.o(26689);
    return ret;
  }
  
  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(26686);
    // Not owning: this wrapper never frees the callback and reads zero if created after delete.
    SWIGTYPE_p_void ret = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(26686);
    return ret;
  }
  
  protected void finalize() {
    MethodCollector.i(26681);
    delete();
    MethodCollector.o(26681);
  }
  
  public synchronized void delete() {
    MethodCollector.i(26682);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Flag cleared before freeing, inside the synchronized method, so finalize and an explicit
        // call cannot both free.
        swigCMemOwn = false;
        LVVEModuleJNI.delete_MattingProgressCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(26682);
  }
  
  protected void onMattingProgress(String p1, float p2, float p3, boolean p4) {
    MethodCollector.i(26690);
    // getClass comparison picks virtual dispatch for plain instances and the explicit base call
    // for subclasses, so an override calling super ends in native code instead of recursing.
    if (getClass() == MattingProgressCallback.class) LVVEModuleJNI.MattingProgressCallback_onMattingProgress(swigCPtr, this, p1, p2, p3, p4); else LVVEModuleJNI.MattingProgressCallback_onMattingProgressSwigExplicitMattingProgressCallback(swigCPtr, this, p1, p2, p3, p4);
    MethodCollector.o(26690);
  }
  
}
