/*
 * Wraps a native parameter for adding keyframe properties as an ActionParam; ownership lives in
 * the inherited swigCMemOwn, set from the constructor argument or true when the public constructor
 * allocates natively.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AudioAddKeyframePropertyParam extends ActionParam {
  private transient long swigCPtr;

  protected AudioAddKeyframePropertyParam(long cPtr, boolean cMemoryOwn) {
    super(AudioAddKeyframePropertyParamModuleJNI.AudioAddKeyframePropertyParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25673);
    swigCPtr = cPtr;
    MethodCollector.o(25673);
  }

  public AudioAddKeyframePropertyParam() {
    this(AudioAddKeyframePropertyParamModuleJNI.new_AudioAddKeyframePropertyParam(), true);
    MethodCollector.i(25676);
    MethodCollector.o(25676);
  }

  protected void finalize() {
    MethodCollector.i(25674);
    delete();
    MethodCollector.o(25674);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(25675);
    // delete clears ownership before the native free and zeroes the address, so later calls,
    // including finalize, go straight to ActionParam's delete.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AudioAddKeyframePropertyParamModuleJNI.delete_AudioAddKeyframePropertyParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25675);
  }

}
