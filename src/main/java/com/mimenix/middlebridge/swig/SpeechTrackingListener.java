/*
 * Callback wrapper for speech tracking, connected to a native listener when built so native code
 * can deliver tracking info and stop events to Java. Each callback chooses between two native
 * entry points by runtime class. delete() frees the native listener only while this wrapper owns
 * it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SpeechTrackingListener {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public SpeechTrackingListener() {
    this(LVVEModuleJNI.new_SpeechTrackingListener(), true);
    MethodCollector.i(27354);
    // Links the newly created native object to this Java instance, using the swigCPtr that the
    // delegated constructor has just stored.
    LVVEModuleJNI.SpeechTrackingListener_director_connect(this, this.swigCPtr, true, false);
    MethodCollector.o(27354);
  }

  protected SpeechTrackingListener(long j, boolean z) {
    this.swigCMemOwn = z;
    this.swigCPtr = j;
  }

  public void onTrackingInfo(VectorOfTrackingSentenceWrapper vectorOfTrackingSentenceWrapper) {
    MethodCollector.i(27355);
    // An exact SpeechTrackingListener takes the normal dispatching call. A subclass instance takes
    // the explicit variant, which runs the base native behaviour directly, so a subclass override
    // that calls super is not routed back into itself.
    if (getClass() == SpeechTrackingListener.class) {
      LVVEModuleJNI.SpeechTrackingListener_onTrackingInfo(this.swigCPtr, this, VectorOfTrackingSentenceWrapper.getCPtr(vectorOfTrackingSentenceWrapper), vectorOfTrackingSentenceWrapper);
    } else {
      LVVEModuleJNI.SpeechTrackingListener_onTrackingInfoSwigExplicitSpeechTrackingListener(this.swigCPtr, this, VectorOfTrackingSentenceWrapper.getCPtr(vectorOfTrackingSentenceWrapper), vectorOfTrackingSentenceWrapper);
    }
    MethodCollector.o(27355);
  }

  public void onTrackingStop(String str, VETrackingWordWrapper vETrackingWordWrapper, VETrackingWordWrapper vETrackingWordWrapper2) {
    MethodCollector.i(27356);
    if (getClass() == SpeechTrackingListener.class) {
      // Each VETrackingWordWrapper is passed as a pointer and object pair, and the class test
      // follows the same rule as onTrackingInfo.
      LVVEModuleJNI.SpeechTrackingListener_onTrackingStop(this.swigCPtr, this, str, VETrackingWordWrapper.getCPtr(vETrackingWordWrapper), vETrackingWordWrapper, VETrackingWordWrapper.getCPtr(vETrackingWordWrapper2), vETrackingWordWrapper2);
    } else {
      LVVEModuleJNI.SpeechTrackingListener_onTrackingStopSwigExplicitSpeechTrackingListener(this.swigCPtr, this, str, VETrackingWordWrapper.getCPtr(vETrackingWordWrapper), vETrackingWordWrapper, VETrackingWordWrapper.getCPtr(vETrackingWordWrapper2), vETrackingWordWrapper2);
    }
    MethodCollector.o(27356);
  }

  public synchronized void delete() {
    MethodCollector.i(27353);
    long j = this.swigCPtr;
    if (j != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        LVVEModuleJNI.delete_SpeechTrackingListener(j);
      }
      this.swigCPtr = 0;
    }
    MethodCollector.o(27353);
  }

  protected void finalize() {
    MethodCollector.i(27352);
    delete();
    MethodCollector.o(27352);
  }
}
