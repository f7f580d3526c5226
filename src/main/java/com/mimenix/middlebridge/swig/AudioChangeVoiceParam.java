/*
 * Wraps a native voice-change parameter as an ActionParam whose ownership flag is inherited;
 * delete frees the native object only while owned, clears the address, and then calls
 * ActionParam's delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AudioChangeVoiceParam extends ActionParam {
  private transient long swigCPtr;

  protected AudioChangeVoiceParam(long cPtr, boolean cMemoryOwn) {
    super(AudioChangeVoiceParamModuleJNI.AudioChangeVoiceParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25681);
    swigCPtr = cPtr;
    MethodCollector.o(25681);
  }

  public AudioChangeVoiceParam() {
    // Ownership is true here because the object was just allocated natively for this wrapper.
    this(AudioChangeVoiceParamModuleJNI.new_AudioChangeVoiceParam(), true);
    MethodCollector.i(25684);
    MethodCollector.o(25684);
  }

  protected void finalize() {
    MethodCollector.i(25682);
    delete();
    MethodCollector.o(25682);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(25683);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AudioChangeVoiceParamModuleJNI.delete_AudioChangeVoiceParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25683);
  }

}
