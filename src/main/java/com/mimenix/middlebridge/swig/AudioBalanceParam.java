/*
 * Wraps a native loudness-balance parameter as an ActionParam, allocated natively and owned by the
 * public constructor, and freed at most once by delete whether called directly or from finalize
 * before ActionParam's delete runs.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AudioBalanceParam extends ActionParam {
  private transient long swigCPtr;

  protected AudioBalanceParam(long cPtr, boolean cMemoryOwn) {
    // The upcast address goes to ActionParam, while the raw address stays here for the native
    // free.
    super(AudioBalanceParamModuleJNI.AudioBalanceParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25677);
    swigCPtr = cPtr;
    MethodCollector.o(25677);
  }

  public AudioBalanceParam() {
    this(AudioBalanceParamModuleJNI.new_AudioBalanceParam(), true);
    MethodCollector.i(25680);
    MethodCollector.o(25680);
  }

  protected void finalize() {
    MethodCollector.i(25678);
    delete();
    MethodCollector.o(25678);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(25679);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AudioBalanceParamModuleJNI.delete_AudioBalanceParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25679);
  }

}
