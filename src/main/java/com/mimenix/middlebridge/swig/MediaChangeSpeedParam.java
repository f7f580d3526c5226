/*
 * Wraps a native media change-speed parameter as an ActionParam. The constructor hands the upcast
 * base address to ActionParam and keeps the derived address here. delete frees through the derived
 * destructor when owned, then lets the base wrapper clear itself.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MediaChangeSpeedParam extends ActionParam {
  private transient long swigCPtr;
  
  protected MediaChangeSpeedParam(long cPtr, boolean cMemoryOwn) {
    // The upcast address may differ from cPtr, so the base and derived wrappers each keep their
    // own pointer.
    super(MediaChangeSpeedParamModuleJNI.MediaChangeSpeedParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(26713);
    swigCPtr = cPtr;
    MethodCollector.o(26713);
  }
  
  public MediaChangeSpeedParam() {
    this(MediaChangeSpeedParamModuleJNI.new_MediaChangeSpeedParam(), true);
    MethodCollector.i(26716);
    MethodCollector.o(26716);
  }
  
  protected void finalize() {
    MethodCollector.i(26714);
    delete();
    MethodCollector.o(26714);
  }
  
  public synchronized void delete() {
    MethodCollector.i(26715);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The inherited flag is cleared here, so super.delete finds no ownership.
        swigCMemOwn = false;
        MediaChangeSpeedParamModuleJNI.delete_MediaChangeSpeedParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(26715);
  }
  
}
