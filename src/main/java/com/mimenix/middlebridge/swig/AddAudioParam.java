/*
 * Wraps a native audio-adding parameter object derived from ActionParam, keeping its own derived
 * address beside the parent's base address. delete frees the derived object once and then calls
 * the parent's delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AddAudioParam extends ActionParam {
  private transient long swigCPtr;

  public AddAudioParam() {
    this(AddAudioParamModuleJNI.new_AddAudioParam(), true);
    MethodCollector.i(25555);
    MethodCollector.o(25555);
  }

  protected AddAudioParam(long cPtr, boolean cMemoryOwn) {
    // Upcasts before the parent stores the address, so each class holds the pointer for its own
    // type.
    super(AddAudioParamModuleJNI.AddAudioParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25552);
    this.swigCPtr = cPtr;
    MethodCollector.o(25552);
  }

  @Override
  public void delete() {
    synchronized (this) {
      MethodCollector.i(25554);
      if (this.swigCPtr != 0L) {
        // Clearing the shared flag stops ActionParam.delete from freeing the same object again.
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          AddAudioParamModuleJNI.delete_AddAudioParam(this.swigCPtr);
        }
        this.swigCPtr = 0L;
      }
      // Clears the parent's base address even when this one was already zero.
      super.delete();
      MethodCollector.o(25554);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(25553);
    delete();
    MethodCollector.o(25553);
  }
}
