/*
 * Java handle over a native FlipParam that is an ActionParam. The public constructor allocates and
 * owns it. delete frees it at most once and always calls the base delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class FlipParam extends ActionParam {
  private transient long swigCPtr;

  public FlipParam() {
    this(FlipParamModuleJNI.new_FlipParam(), true);
    MethodCollector.i(25995);
    MethodCollector.o(25995);
  }

  protected FlipParam(long cPtr, boolean own) {
    // The base class gets the upcast pointer, while swigCPtr holds the FlipParam pointer itself.
    super(FlipParamModuleJNI.FlipParam_SWIGUpcast(cPtr), own);
    MethodCollector.i(25992);
    swigCPtr = cPtr;
    MethodCollector.o(25992);
  }

  @Override
  public void delete() {
    synchronized (this) {
      MethodCollector.i(25994);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          FlipParamModuleJNI.delete_FlipParam(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(25994);
    }
  }

  protected void finalize() {
    MethodCollector.i(25993);
    delete();
    MethodCollector.o(25993);
  }

}
