/*
 * Wraps a native audio material update parameter as an ActionParam. It holds the native address
 * and frees the native memory once through delete, which finalize also calls.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AudioUpdateMaterialParam extends ActionParam {
  private transient long swigCPtr;

  protected AudioUpdateMaterialParam(long cPtr, boolean cMemoryOwn) {
    // The superclass is given the upcast address, and this class stores the address of its own
    // type.
    super(AudioUpdateMaterialParamModuleJNI.AudioUpdateMaterialParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25711);
    swigCPtr = cPtr;
    MethodCollector.o(25711);
  }

  public AudioUpdateMaterialParam() {
    // A newly created native object is owned by this wrapper, so it is freed on delete.
    this(AudioUpdateMaterialParamModuleJNI.new_AudioUpdateMaterialParam(), true);
    MethodCollector.i(25714);
    MethodCollector.o(25714);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(25713);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AudioUpdateMaterialParamModuleJNI.delete_AudioUpdateMaterialParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Base-class cleanup runs on every call, even when this class's address is already zero.
    super.delete();
    MethodCollector.o(25713);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(25712);
    delete();
    MethodCollector.o(25712);
  }

}
