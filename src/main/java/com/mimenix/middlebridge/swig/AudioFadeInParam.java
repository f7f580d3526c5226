/*
 * Wraps a native fade-in parameter as an ActionParam, created natively and owned by the public
 * constructor or adopted with a given ownership flag by the protected one.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AudioFadeInParam extends ActionParam {
  private transient long swigCPtr;

  protected AudioFadeInParam(long cPtr, boolean cMemoryOwn) {
    super(AudioFadeInParamModuleJNI.AudioFadeInParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25685);
    swigCPtr = cPtr;
    MethodCollector.o(25685);
  }

  public AudioFadeInParam() {
    this(AudioFadeInParamModuleJNI.new_AudioFadeInParam(), true);
    MethodCollector.i(25688);
    MethodCollector.o(25688);
  }

  protected void finalize() {
    MethodCollector.i(25686);
    delete();
    MethodCollector.o(25686);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(25687);
    // A zero address skips the native part, so the finalize call after an explicit delete only
    // reaches ActionParam.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AudioFadeInParamModuleJNI.delete_AudioFadeInParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25687);
  }

}
