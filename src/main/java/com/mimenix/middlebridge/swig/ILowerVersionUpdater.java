/*
 * Java proxy for a native updater object managed through TemplateModuleJNI. The raw native address
 * is kept in swigCPtr and a flag in swigCMemOwn records whether Java owns it. The public
 * constructor allocates the native object and connects this instance as a SWIG director, so native
 * code can call back into Java subclass overrides. update passes a string to native code and wraps
 * the returned native result in an UpdateJsonResult. swigTakeOwnership and swigReleaseOwnership
 * move ownership between the two sides, and delete frees the native object only while Java owns
 * it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ILowerVersionUpdater {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected ILowerVersionUpdater(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }

  protected static long getCPtr(ILowerVersionUpdater iLowerVersionUpdater) {
    if (iLowerVersionUpdater == null) {
      return 0;
    }
    return iLowerVersionUpdater.swigCPtr;
  }

  /**
   * Synchronized so that an explicit delete and finalize cannot both free the native object. The
   * flag is cleared before the native delete and the pointer is zeroed afterward, so any later
   * call skips the body.
   */
  public void delete() {
    synchronized (this) {
      MethodCollector.i(26113);
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          TemplateModuleJNI.delete_ILowerVersionUpdater(this.swigCPtr);
        }
        this.swigCPtr = 0;
      }
      MethodCollector.o(26113);
    }
  }

  protected void finalize() {
    MethodCollector.i(26112);
    delete();
    MethodCollector.o(26112);
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(26117);
    SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(26117);
    return voidPointer;
  }

  protected void swigDirectorDisconnect() {
    MethodCollector.i(26114);
    swigSetCMemOwn(false);
    delete();
    MethodCollector.o(26114);
  }

  public void swigReleaseOwnership() {
    MethodCollector.i(26115);
    swigSetCMemOwn(false);
    TemplateModuleJNI.ILowerVersionUpdater_change_ownership(this, this.swigCPtr, false);
    MethodCollector.o(26115);
  }

  protected void swigSetCMemOwn(boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
  }

  public void swigTakeOwnership() {
    MethodCollector.i(26116);
    swigSetCMemOwn(true);
    TemplateModuleJNI.ILowerVersionUpdater_change_ownership(this, this.swigCPtr, true);
    MethodCollector.o(26116);
  }

  public ILowerVersionUpdater() {
    this(TemplateModuleJNI.new_ILowerVersionUpdater(), true);
    MethodCollector.i(26119);
    TemplateModuleJNI.ILowerVersionUpdater_director_connect(this, this.swigCPtr, true, false);
    MethodCollector.o(26119);
  }

  public UpdateJsonResult update(String str) {
    MethodCollector.i(26118);
    // The result wrapper is handed ownership (true) of the native result returned by the JNI call.
    UpdateJsonResult updateJsonResult = new UpdateJsonResult(TemplateModuleJNI.ILowerVersionUpdater_update(this.swigCPtr, this, str), true);
    MethodCollector.o(26118);
    return updateJsonResult;
  }
}
