/*
 * Java handle for a native UpdateTextEffectParam in the ActionParam hierarchy. The public
 * constructor allocates and owns it, and finalize falls back to delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class UpdateTextEffectParam extends ActionParam {
  private transient long swigCPtr;
  
  protected UpdateTextEffectParam(long cPtr, boolean cMemoryOwn) {
    super(UpdateTextEffectParamModuleJNI.UpdateTextEffectParam_SWIGUpcast(cPtr), cMemoryOwn);MethodCollector.i(27707);
    swigCPtr = cPtr;
    MethodCollector.o(27707);}
  
  public UpdateTextEffectParam() {
    this(UpdateTextEffectParamModuleJNI.new_UpdateTextEffectParam(), true);
    MethodCollector.i(27710);
    MethodCollector.o(27710);}
  
  /**
   * Frees the derived native object only while owned, zeroes the address, then always calls
   * super.delete() with ownership already cleared.
   */
  public void delete() {MethodCollector.i(27709);
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          UpdateTextEffectParamModuleJNI.delete_UpdateTextEffectParam(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
    }
    MethodCollector.o(27709);}
  
  protected void finalize() {MethodCollector.i(27708);
    delete();
    MethodCollector.o(27708);}
  
}
