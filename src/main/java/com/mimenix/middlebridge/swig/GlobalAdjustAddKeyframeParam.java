/*
 * Java handle to a native GlobalAdjustAddKeyframeParam that is also an ActionParam. The public
 * constructor creates and owns a native instance. delete() releases this class's part and then
 * calls ActionParam.delete(), which reads the same inherited swigCMemOwn flag.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class GlobalAdjustAddKeyframeParam extends ActionParam {
  private transient long swigCPtr;

  protected GlobalAdjustAddKeyframeParam(long cPtr, boolean cMemoryOwn) {
    // The base class gets the address converted by GlobalAdjustAddKeyframeParam_SWIGUpcast; this
    // class keeps the unconverted address for delete_GlobalAdjustAddKeyframeParam.
    super(GlobalAdjustAddKeyframeParamModuleJNI.GlobalAdjustAddKeyframeParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(26042);
    swigCPtr = cPtr;
    MethodCollector.o(26042);
  }

  public GlobalAdjustAddKeyframeParam() {
    this(GlobalAdjustAddKeyframeParamModuleJNI.new_GlobalAdjustAddKeyframeParam(), true);
    MethodCollector.i(26045);
    MethodCollector.o(26045);
  }

  public synchronized void delete() {
    MethodCollector.i(26044);
    if (swigCPtr != 0) {
      // The flag is cleared before super.delete() runs, so the base class reads it as false.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GlobalAdjustAddKeyframeParamModuleJNI.delete_GlobalAdjustAddKeyframeParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(26044);
  }

  protected void finalize() {
    MethodCollector.i(26043);
    delete();
    MethodCollector.o(26043);
  }

}
