/*
 * Wraps a native fade-out parameter as an ActionParam; the base gets the upcast address, this
 * class keeps the raw one, and delete frees it once before the base delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AudioFadeOutParam extends ActionParam {
  private transient long swigCPtr;

  protected AudioFadeOutParam(long cPtr, boolean cMemoryOwn) {
    super(AudioFadeOutParamModuleJNI.AudioFadeOutParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25689);
    swigCPtr = cPtr;
    MethodCollector.o(25689);
  }

  public AudioFadeOutParam() {
    this(AudioFadeOutParamModuleJNI.new_AudioFadeOutParam(), true);
    MethodCollector.i(25692);
    MethodCollector.o(25692);
  }

  protected void finalize() {
    MethodCollector.i(25690);
    delete();
    MethodCollector.o(25690);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(25691);
    if (swigCPtr != 0) {
      // Clearing the inherited flag before freeing means ActionParam's delete later sees no
      // ownership.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AudioFadeOutParamModuleJNI.delete_AudioFadeOutParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25691);
  }

}
