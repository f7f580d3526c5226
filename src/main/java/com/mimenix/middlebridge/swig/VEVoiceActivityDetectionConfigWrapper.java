/*
 * Wraps a native voice-activity-detection configuration object created and owned by the public
 * constructor. delete, also reached from finalize, frees it at most once.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VEVoiceActivityDetectionConfigWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VEVoiceActivityDetectionConfigWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VEVoiceActivityDetectionConfigWrapper() {
    this(LVVEModuleJNI.new_VEVoiceActivityDetectionConfigWrapper(), true);
    MethodCollector.i(27788);
    MethodCollector.o(27788);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27786);
    delete();
    MethodCollector.o(27786);
  }

  public synchronized void delete() {
    MethodCollector.i(27787);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before freeing so repeated calls skip the native delete.
        swigCMemOwn = false;
        LVVEModuleJNI.delete_VEVoiceActivityDetectionConfigWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(27787);
  }

}
