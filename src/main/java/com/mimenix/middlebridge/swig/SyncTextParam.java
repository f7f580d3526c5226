/*
 * Java side of a native object keyed by a segment id, following the same create, upcast and delete
 * pattern as the other ActionParam subclasses here.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SyncTextParam extends ActionParam {
  private transient long swigCPtr;

  public SyncTextParam() {
    // Passing true marks the freshly allocated object as owned by this wrapper.
    this(SyncTextParamModuleJNI.new_SyncTextParam(), true);
    MethodCollector.i(27407);
    MethodCollector.o(27407);
  }

  protected SyncTextParam(long cPtr, boolean cMemoryOwn) {
    super(SyncTextParamModuleJNI.SyncTextParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(27404);
    this.swigCPtr = cPtr;
    MethodCollector.o(27404);
  }

  @Override
  public void delete() {
    synchronized (this) {
      MethodCollector.i(27406);
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          SyncTextParamModuleJNI.delete_SyncTextParam(this.swigCPtr);
        }
        // The address is zeroed even for a borrowed object, so no later call uses it.
        this.swigCPtr = 0L;
      }
      super.delete();
      MethodCollector.o(27406);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27405);
    delete();
    MethodCollector.o(27405);
  }
}
