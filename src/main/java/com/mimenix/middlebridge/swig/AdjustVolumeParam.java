/*
 * Java handle for a native volume-adjust parameter. It either creates and owns a native object or
 * adopts a given address. delete frees the object only when owned, and finalize routes collection
 * through the same delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AdjustVolumeParam extends ActionParam {
  private transient long swigCPtr;

  protected AdjustVolumeParam(long cPtr, boolean cMemoryOwn) {
    super(AdjustVolumeParamModuleJNI.AdjustVolumeParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25608);
    swigCPtr = cPtr;
    MethodCollector.o(25608);
  }

  public AdjustVolumeParam() {
    this(AdjustVolumeParamModuleJNI.new_AdjustVolumeParam(), true);
    MethodCollector.i(25611);
    MethodCollector.o(25611);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(25609);
    delete();
    MethodCollector.o(25609);
  }

  @Override
  public void delete() {
    synchronized(this) {
      MethodCollector.i(25610);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AdjustVolumeParamModuleJNI.delete_AdjustVolumeParam(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(25610);
    }
  }

}
