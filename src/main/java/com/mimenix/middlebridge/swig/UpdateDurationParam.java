/*
 * Owns or borrows one native UpdateDurationParam. Its upcast address goes to ActionParam, and it
 * keeps the derived address for its own native free.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class UpdateDurationParam extends ActionParam {
  private transient long swigCPtr;
  
  /**
   * Both addresses come from the same cPtr. cMemoryOwn goes to the base class, since swigCMemOwn
   * is inherited rather than declared here.
   */
  protected UpdateDurationParam(long cPtr, boolean cMemoryOwn) {
    super(UpdateDurationParamModuleJNI.UpdateDurationParam_SWIGUpcast(cPtr), cMemoryOwn);MethodCollector.i(27685);
    swigCPtr = cPtr;
    MethodCollector.o(27685);}
  
  public UpdateDurationParam() {
    this(UpdateDurationParamModuleJNI.new_UpdateDurationParam(), true);
    MethodCollector.i(27688);
    MethodCollector.o(27688);}
  
  public void delete() {MethodCollector.i(27687);
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          UpdateDurationParamModuleJNI.delete_UpdateDurationParam(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
    }
    MethodCollector.o(27687);}
  
  protected void finalize() {MethodCollector.i(27686);
    delete();
    MethodCollector.o(27686);}
  
}
