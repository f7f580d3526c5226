/*
 * Java handle for a native UpdateCoverDraftParam that also acts as an ActionParam. The base
 * receives the upcast address of the same object, and this class keeps the derived address for its
 * own free.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class UpdateCoverDraftParam extends ActionParam {
  private transient long swigCPtr;
  
  protected UpdateCoverDraftParam(long cPtr, boolean cMemoryOwn) {
    super(UpdateCoverDraftParamModuleJNI.UpdateCoverDraftParam_SWIGUpcast(cPtr), cMemoryOwn);MethodCollector.i(27681);
    swigCPtr = cPtr;
    MethodCollector.o(27681);}
  
  public UpdateCoverDraftParam() {
    this(UpdateCoverDraftParamModuleJNI.new_UpdateCoverDraftParam(), true);
    MethodCollector.i(27684);
    MethodCollector.o(27684);}
  
  /**
   * The inherited ownership flag is cleared before super.delete(), and super.delete() runs on
   * every call, even when swigCPtr is already 0.
   */
  public void delete() {MethodCollector.i(27683);
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          UpdateCoverDraftParamModuleJNI.delete_UpdateCoverDraftParam(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
    }
    MethodCollector.o(27683);}
  
  protected void finalize() {MethodCollector.i(27682);
    delete();
    MethodCollector.o(27682);}
  
}
