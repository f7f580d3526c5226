/*
 * Java handle for a native VideoUpdateMaterialParam usable as an ActionParam. The no-argument
 * constructor allocates and owns the native object. delete() frees it when owned, zeroes the
 * address, then calls ActionParam's delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoUpdateMaterialParam extends ActionParam {
  private transient long swigCPtr;

  protected VideoUpdateMaterialParam(long cPtr, boolean cMemoryOwn) {
    super(VideoUpdateMaterialParamModuleJNI.VideoUpdateMaterialParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(29990);
    swigCPtr = cPtr;
    MethodCollector.o(29990);
  }

  public VideoUpdateMaterialParam() {
    this(VideoUpdateMaterialParamModuleJNI.new_VideoUpdateMaterialParam(), true);
    MethodCollector.i(29993);
    MethodCollector.o(29993);
  }

  /**
   * Synchronized so that an explicit call and the finalizer cannot both pass the address check and
   * free the object twice.
   */
  public synchronized void delete() {
    MethodCollector.i(29992);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VideoUpdateMaterialParamModuleJNI.delete_VideoUpdateMaterialParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(29992);
  }

  protected void finalize() {
    MethodCollector.i(29991);
    delete();
    MethodCollector.o(29991);
  }

}
