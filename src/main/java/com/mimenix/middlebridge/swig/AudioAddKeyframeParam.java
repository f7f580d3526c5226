/*
 * Wraps a native keyframe-adding parameter as an ActionParam; the base receives the upcast address
 * while this class keeps the raw one so it can free it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AudioAddKeyframeParam extends ActionParam {
  private transient long swigCPtr;

  protected AudioAddKeyframeParam(long cPtr, boolean cMemoryOwn) {
    super(AudioAddKeyframeParamModuleJNI.AudioAddKeyframeParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25669);
    swigCPtr = cPtr;
    MethodCollector.o(25669);
  }

  public AudioAddKeyframeParam() {
    // The native object is allocated before the trace markers run, and this wrapper owns it.
    this(AudioAddKeyframeParamModuleJNI.new_AudioAddKeyframeParam(), true);
    MethodCollector.i(25672);
    MethodCollector.o(25672);
  }

  protected void finalize() {
    MethodCollector.i(25670);
    delete();
    MethodCollector.o(25670);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(25671);
    // Only the first delete with a nonzero address and ownership reaches the native free; later
    // calls fall through to ActionParam.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AudioAddKeyframeParamModuleJNI.delete_AudioAddKeyframeParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25671);
  }

}
