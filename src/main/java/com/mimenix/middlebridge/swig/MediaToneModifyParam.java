/*
 * Wraps a native media tone-modify parameter as an ActionParam. The constructor gives ActionParam
 * the upcast base address and stores the derived one here. delete frees through the derived
 * destructor when owned, then hands cleanup to the base wrapper.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MediaToneModifyParam extends ActionParam {
  private transient long swigCPtr;
  
  protected MediaToneModifyParam(long cPtr, boolean cMemoryOwn) {
    // Base and derived wrappers hold separate addresses, because the upcast may shift the pointer.
    super(MediaToneModifyParamModuleJNI.MediaToneModifyParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(26717);
    swigCPtr = cPtr;
    MethodCollector.o(26717);
  }
  
  public MediaToneModifyParam() {
    this(MediaToneModifyParamModuleJNI.new_MediaToneModifyParam(), true);
    MethodCollector.i(26720);
    MethodCollector.o(26720);
  }
  
  protected void finalize() {
    MethodCollector.i(26718);
    delete();
    MethodCollector.o(26718);
  }
  
  public synchronized void delete() {
    MethodCollector.i(26719);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the shared inherited flag first means super.delete will not free again.
        swigCMemOwn = false;
        MediaToneModifyParamModuleJNI.delete_MediaToneModifyParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(26719);
  }
  
}
