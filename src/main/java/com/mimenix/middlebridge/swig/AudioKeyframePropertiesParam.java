/*
 * Wraps a native audio keyframe properties object so it can be passed where an ActionParam is
 * expected. It keeps the object's raw address and frees the native memory at most once in delete,
 * which finalize also calls.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AudioKeyframePropertiesParam extends ActionParam {
  private transient long swigCPtr;

  protected AudioKeyframePropertiesParam(long cPtr, boolean cMemoryOwn) {
    // The base class gets the address returned by the upcast native, while swigCPtr keeps the
    // address of this class's own type.
    super(AudioKeyframePropertiesParamModuleJNI.AudioKeyframePropertiesParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25696);
    swigCPtr = cPtr;
    MethodCollector.o(25696);
  }

  public AudioKeyframePropertiesParam() {
    this(AudioKeyframePropertiesParamModuleJNI.new_AudioKeyframePropertiesParam(), true);
    MethodCollector.i(25699);
    MethodCollector.o(25699);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(25698);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native free, so a later call from finalize or another
        // thread cannot free the same memory again.
        swigCMemOwn = false;
        AudioKeyframePropertiesParamModuleJNI.delete_AudioKeyframePropertiesParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25698);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(25697);
    delete();
    MethodCollector.o(25697);
  }

}
