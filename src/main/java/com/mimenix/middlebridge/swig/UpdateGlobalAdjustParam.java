/*
 * Java handle for a native UpdateGlobalAdjustParam in the ActionParam hierarchy. The public
 * constructor allocates and owns it, and the protected one adopts an existing address.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class UpdateGlobalAdjustParam extends ActionParam {
  private transient long swigCPtr;
  
  protected UpdateGlobalAdjustParam(long cPtr, boolean cMemoryOwn) {
    super(UpdateGlobalAdjustParamModuleJNI.UpdateGlobalAdjustParam_SWIGUpcast(cPtr), cMemoryOwn);MethodCollector.i(27689);
    swigCPtr = cPtr;
    MethodCollector.o(27689);}
  
  public UpdateGlobalAdjustParam() {
    this(UpdateGlobalAdjustParamModuleJNI.new_UpdateGlobalAdjustParam(), true);
    MethodCollector.i(27692);
    MethodCollector.o(27692);}
  
  /**
   * The derived free runs before super.delete(), and ownership is cleared first, so the inherited
   * flag is already false when the base delete runs.
   */
  public void delete() {MethodCollector.i(27691);
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          UpdateGlobalAdjustParamModuleJNI.delete_UpdateGlobalAdjustParam(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
    }
    MethodCollector.o(27691);}
  
  protected void finalize() {MethodCollector.i(27690);
    delete();
    MethodCollector.o(27690);}
  
}
