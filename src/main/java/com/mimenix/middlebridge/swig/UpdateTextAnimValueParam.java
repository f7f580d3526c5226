/*
 * Owns or borrows one native UpdateTextAnimValueParam. The ActionParam base receives the upcast
 * address, and this class keeps the derived one for its own free.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class UpdateTextAnimValueParam extends ActionParam {
  private transient long swigCPtr;
  
  protected UpdateTextAnimValueParam(long cPtr, boolean cMemoryOwn) {
    super(UpdateTextAnimValueParamModuleJNI.UpdateTextAnimValueParam_SWIGUpcast(cPtr), cMemoryOwn);MethodCollector.i(27703);
    swigCPtr = cPtr;
    MethodCollector.o(27703);}
  
  public UpdateTextAnimValueParam() {
    this(UpdateTextAnimValueParamModuleJNI.new_UpdateTextAnimValueParam(), true);
    MethodCollector.i(27706);
    MethodCollector.o(27706);}
  
  /**
   * Idempotent: swigCPtr becomes 0 after the first call. The inherited ownership flag is already
   * false by the time super.delete() runs.
   */
  public void delete() {MethodCollector.i(27705);
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          UpdateTextAnimValueParamModuleJNI.delete_UpdateTextAnimValueParam(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
    }
    MethodCollector.o(27705);}
  
  protected void finalize() {MethodCollector.i(27704);
    delete();
    MethodCollector.o(27704);}
  
}
