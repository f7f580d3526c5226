/*
 * Wraps a native real-time denoise parameter object as an ActionParam. The wrapper holds the
 * native address and releases the native memory through delete, which is synchronized and is also
 * run by finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AudioRealtimeDenoiseParam extends ActionParam {
  private transient long swigCPtr;

  protected AudioRealtimeDenoiseParam(long cPtr, boolean cMemoryOwn) {
    // Base and subclass each keep an address of their own type, the base one taken from the upcast
    // native.
    super(AudioRealtimeDenoiseParamModuleJNI.AudioRealtimeDenoiseParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25707);
    swigCPtr = cPtr;
    MethodCollector.o(25707);
  }

  public AudioRealtimeDenoiseParam() {
    // The wrapper owns the object it creates here, so delete or finalize frees it.
    this(AudioRealtimeDenoiseParamModuleJNI.new_AudioRealtimeDenoiseParam(), true);
    MethodCollector.i(25710);
    MethodCollector.o(25710);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(25709);
    if (swigCPtr != 0) {
      // A wrapper built with cMemoryOwn false only forgets its address and never frees the native
      // memory.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AudioRealtimeDenoiseParamModuleJNI.delete_AudioRealtimeDenoiseParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25709);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(25708);
    delete();
    MethodCollector.o(25708);
  }

}
