/*
 * Lets native code send log calls, each with an integer level and a message, to a Java object,
 * using a SWIG director. The wrapper keeps the native object's address in swigCPtr and whether
 * Java must free it in swigCMemOwn. The public constructor allocates the native object and
 * connects the director, delete frees the native object at most once, and finalize calls delete as
 * a fallback. createFunctor builds a native function object from this wrapper for native APIs, and
 * destroyFunctor releases one.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class LogWithLevelCallbackWrapper {
  /**
   * True while this Java object must free the native object; delete clears it before freeing, so a
   * second call cannot free twice.
   */
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected LogWithLevelCallbackWrapper(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fint_char_const_pF_t functor) {
    MethodCollector.i(26396);
    LVVEModuleJNI.LogWithLevelCallbackWrapper_destroyFunctor(SWIGTYPE_p_std__functionT_void_fint_char_const_pF_t.getCPtr(functor));
    MethodCollector.o(26396);
  }

  protected static long getCPtr(LogWithLevelCallbackWrapper logWithLevelCallbackWrapper) {
    // A null wrapper maps to 0, the same value delete leaves behind after freeing.
    return logWithLevelCallbackWrapper == null ? 0 : logWithLevelCallbackWrapper.swigCPtr;
  }

  public SWIGTYPE_p_std__functionT_void_fint_char_const_pF_t createFunctor() {
    MethodCollector.i(26397);
    // The returned function-object wrapper is created with ownership true, and this Java object is
    // passed along with its native address.
    SWIGTYPE_p_std__functionT_void_fint_char_const_pF_t functor = new SWIGTYPE_p_std__functionT_void_fint_char_const_pF_t(LVVEModuleJNI.LogWithLevelCallbackWrapper_createFunctor(this.swigCPtr, this), true);
    MethodCollector.o(26397);
    return functor;
  }

  public void delete() {
    synchronized (this) {
      MethodCollector.i(26390);
      // An address of 0 means already deleted, so repeat calls, including the one from finalize,
      // do nothing; the address is zeroed even when not owned, so this wrapper stops reaching the
      // native object.
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          LVVEModuleJNI.delete_LogWithLevelCallbackWrapper(this.swigCPtr);
        }
        this.swigCPtr = 0;
      }
      MethodCollector.o(26390);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(26389);
    delete();
    MethodCollector.o(26389);
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(26394);
    SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(26394);
    return voidPointer;
  }

  protected void onLog(int level, String message) {
    MethodCollector.i(26398);
    // A plain instance calls the native method directly. A subclass uses the explicit variant,
    // which runs the base native code instead of dispatching back to the Java override and
    // looping.
    if (getClass() == LogWithLevelCallbackWrapper.class) {
      LVVEModuleJNI.LogWithLevelCallbackWrapper_onLog(this.swigCPtr, this, level, message);
    } else {
      LVVEModuleJNI.LogWithLevelCallbackWrapper_onLogSwigExplicitLogWithLevelCallbackWrapper(this.swigCPtr, this, level, message);
    }
    MethodCollector.o(26398);
  }

  protected void swigDirectorDisconnect() {
    MethodCollector.i(26391);
    int i = 3 & 0;
    // Ownership is dropped first, so the delete that follows only zeros the address and leaves the
    // native object alive.
    swigSetCMemOwn(false);
    delete();
    MethodCollector.o(26391);
  }

  public void swigReleaseOwnership() {
    MethodCollector.i(26392);
    swigSetCMemOwn(false);
    // Java stops freeing the native object, and the native side is told of the change.
    LVVEModuleJNI.LogWithLevelCallbackWrapper_change_ownership(this, this.swigCPtr, false);
    MethodCollector.o(26392);
  }

  protected void swigSetCMemOwn(boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
  }

  public void swigTakeOwnership() {
    MethodCollector.i(26393);
    swigSetCMemOwn(true);
    LVVEModuleJNI.LogWithLevelCallbackWrapper_change_ownership(this, this.swigCPtr, true);
    MethodCollector.o(26393);
  }

  public LogWithLevelCallbackWrapper() {
    this(LVVEModuleJNI.new_LogWithLevelCallbackWrapper(), true);
    MethodCollector.i(26395);
    // Must run after this(...) has stored swigCPtr, because connecting needs the new native
    // address.
    LVVEModuleJNI.LogWithLevelCallbackWrapper_director_connect(this, this.swigCPtr, true, false);
    MethodCollector.o(26395);
  }
}
