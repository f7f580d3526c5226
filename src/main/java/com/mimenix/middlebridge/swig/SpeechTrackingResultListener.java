/*
 * Callback wrapper that is connected to a native result listener when built, letting native code
 * deliver speech tracking results to Java. onTrackingResult forwards through one native entry
 * point with no class check. delete() frees the native object only while this wrapper owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SpeechTrackingResultListener {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public SpeechTrackingResultListener() {
    this(LVVEModuleJNI.new_SpeechTrackingResultListener(), true);
    MethodCollector.i(27360);
    // Runs after the delegated constructor has stored swigCPtr, which this call passes along with
    // the instance.
    LVVEModuleJNI.SpeechTrackingResultListener_director_connect(this, this.swigCPtr, true, false);
    MethodCollector.o(27360);
  }

  protected SpeechTrackingResultListener(long j, boolean z) {
    this.swigCMemOwn = z;
    this.swigCPtr = j;
  }

  public void onTrackingResult(VESpeechTrackingResultWrapper vESpeechTrackingResultWrapper) {
    MethodCollector.i(27359);
    LVVEModuleJNI.SpeechTrackingResultListener_onTrackingResult(this.swigCPtr, this, VESpeechTrackingResultWrapper.getCPtr(vESpeechTrackingResultWrapper), vESpeechTrackingResultWrapper);
    MethodCollector.o(27359);
  }

  public synchronized void delete() {
    MethodCollector.i(27358);
    long j = this.swigCPtr;
    if (j != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        LVVEModuleJNI.delete_SpeechTrackingResultListener(j);
      }
      this.swigCPtr = 0;
    }
    MethodCollector.o(27358);
  }

  protected void finalize() {
    MethodCollector.i(27357);
    delete();
    MethodCollector.o(27357);
  }
}
