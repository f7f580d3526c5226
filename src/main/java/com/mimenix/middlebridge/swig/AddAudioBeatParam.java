/*
 * Wraps a native beat-adding parameter object that extends ActionParam. It keeps its own derived
 * address, while the parent holds the upcast base address. delete frees the derived object, then
 * calls the parent's delete, which then only zeroes the base address.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AddAudioBeatParam extends ActionParam {
  /**
   * Separate from ActionParam's private address, which holds the base-class view.
   */
  private transient long swigCPtr;

  public AddAudioBeatParam() {
    this(AddAudioBeatParamModuleJNI.new_AddAudioBeatParam(), true);
    MethodCollector.i(25551);
    MethodCollector.o(25551);
  }

  protected AddAudioBeatParam(long cPtr, boolean cMemoryOwn) {
    // The derived address is converted to its base-class address before the parent stores it.
    super(AddAudioBeatParamModuleJNI.AddAudioBeatParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25548);
    this.swigCPtr = cPtr;
    MethodCollector.o(25548);
  }

  @Override
  public void delete() {
    synchronized (this) {
      MethodCollector.i(25550);
      if (this.swigCPtr != 0L) {
        // Uses the inherited flag; clearing it here means super.delete below will not free the
        // object a second time.
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          AddAudioBeatParamModuleJNI.delete_AddAudioBeatParam(this.swigCPtr);
        }
        this.swigCPtr = 0L;
      }
      // Runs even when this address was already 0, so the parent's address is always cleared too.
      super.delete();
      MethodCollector.o(25550);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(25549);
    delete();
    MethodCollector.o(25549);
  }
}
