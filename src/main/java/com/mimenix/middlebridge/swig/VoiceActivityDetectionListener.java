/*
 * Receives voice activity callbacks from native code. The public constructor allocates a native
 * listener and connects it to this Java object. Ownership can be handed to the native side or
 * taken back, and delete() frees the native listener only while this object owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VoiceActivityDetectionListener {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VoiceActivityDetectionListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VoiceActivityDetectionListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public VoiceActivityDetectionListener() {
    this(LVVEModuleJNI.new_VoiceActivityDetectionListener(), true);
    MethodCollector.i(29999);
    // Connecting happens after this(...) has stored swigCPtr, because the connect call needs that
    // address.
    LVVEModuleJNI.VoiceActivityDetectionListener_director_connect(this, swigCPtr, true, false);
    MethodCollector.o(29999);
  }

  public void delete() {
    synchronized(this) {
      MethodCollector.i(29995);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          LVVEModuleJNI.delete_VoiceActivityDetectionListener(swigCPtr);
        }
        swigCPtr = 0;
      }
      MethodCollector.o(29995);
    }
  }

  protected void finalize() {
    MethodCollector.i(29994);
    delete();
    MethodCollector.o(29994);
  }

  public void swigReleaseOwnership() {
    MethodCollector.i(29996);
    swigSetCMemOwn(false);
    // Both the Java flag and the native side are updated; once ownership is released, delete() and
    // finalization leave the native listener alone.
    LVVEModuleJNI.VoiceActivityDetectionListener_change_ownership(this, swigCPtr, false);
    MethodCollector.o(29996);
  }

  public void swigTakeOwnership() {
    MethodCollector.i(29997);
    swigSetCMemOwn(true);
    LVVEModuleJNI.VoiceActivityDetectionListener_change_ownership(this, swigCPtr, true);
    MethodCollector.o(29997);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(29998);
    // Wraps the same address without copying the listener; after delete() the wrapped address is
    // 0.
    SWIGTYPE_p_void data = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(29998);
    return data;
  }

  public void onVoiceActivityDetection(float p) {
    MethodCollector.i(30000);
    // An instance of exactly this class calls the plain native method, and any subclass uses the
    // explicit variant, which runs the native base implementation directly so that a subclass
    // calling super is not dispatched back into its own override.
    if (getClass() == VoiceActivityDetectionListener.class) LVVEModuleJNI.VoiceActivityDetectionListener_onVoiceActivityDetection(swigCPtr, this, p); else LVVEModuleJNI.VoiceActivityDetectionListener_onVoiceActivityDetectionSwigExplicitVoiceActivityDetectionListener(swigCPtr, this, p);
    MethodCollector.o(30000);
  }

}
