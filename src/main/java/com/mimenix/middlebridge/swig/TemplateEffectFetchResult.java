/*
 * Builds a native effect fetch result from Java. The public constructor allocates an owned native
 * object, setSucceed and setResources write its fields, and swigRelease hands the pointer to
 * native code while giving up ownership. After a release or delete, swigCPtr is 0 and the wrapper
 * frees nothing more.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TemplateEffectFetchResult {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected TemplateEffectFetchResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TemplateEffectFetchResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native result over to native code: the wrapper stops owning it and forgets the
   * pointer, which is returned. Only an owned result can be released.
   */
  protected static long swigRelease(TemplateEffectFetchResult obj) {
    // A null result returns 0.
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      }
      ptr = obj.swigCPtr;
      // With ownership cleared, the delete call only zeroes swigCPtr; the native object is not
      // freed and belongs to whoever got ptr.
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public synchronized void delete() {
    MethodCollector.i(27446);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MigrationModuleJNI.delete_TemplateEffectFetchResult(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(27446);
  }

  protected void finalize() {
    MethodCollector.i(27445);
    delete();
    MethodCollector.o(27445);
  }

  public void setSucceed(boolean value) {
    MethodCollector.i(27447);
    MigrationModuleJNI.TemplateEffectFetchResult_is_succeed_set(swigCPtr, this, value);
    MethodCollector.o(27447);
  }

  public void setResources(VectorOfEffectResourceInfo value) {
    MethodCollector.i(27448);
    // The vector is passed by its native pointer; a null vector maps to 0 through getCPtr.
    MigrationModuleJNI.TemplateEffectFetchResult_resources_set(swigCPtr, this, VectorOfEffectResourceInfo.getCPtr(value), value);
    MethodCollector.o(27448);
  }

  public TemplateEffectFetchResult() {
    // The native result is allocated first and owned by this wrapper.
    this(MigrationModuleJNI.new_TemplateEffectFetchResult(), true);
    MethodCollector.i(27449);
    MethodCollector.o(27449);
  }
}
