/*
 * Java handle for a native UpdateTextAnimParam that doubles as an ActionParam. It keeps the
 * derived address here and hands the upcast address of the same object to the base.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class UpdateTextAnimParam extends ActionParam {
  private transient long swigCPtr;
  
  protected UpdateTextAnimParam(long cPtr, boolean cMemoryOwn) {
    super(UpdateTextAnimParamModuleJNI.UpdateTextAnimParam_SWIGUpcast(cPtr), cMemoryOwn);MethodCollector.i(27699);
    swigCPtr = cPtr;
    MethodCollector.o(27699);}
  
  public UpdateTextAnimParam() {
    this(UpdateTextAnimParamModuleJNI.new_UpdateTextAnimParam(), true);
    MethodCollector.i(27702);
    MethodCollector.o(27702);}
  
  /**
   * The native free happens only when owned and only once. Ownership is cleared before
   * super.delete(), which runs on every call.
   */
  public void delete() {MethodCollector.i(27701);
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          UpdateTextAnimParamModuleJNI.delete_UpdateTextAnimParam(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
    }
    MethodCollector.o(27701);}
  
  protected void finalize() {MethodCollector.i(27700);
    delete();
    MethodCollector.o(27700);}
  
}
