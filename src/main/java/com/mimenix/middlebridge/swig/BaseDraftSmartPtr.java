/*
 * Wraps a native BaseDraft held by a smart pointer. Node receives the upcast address, while this
 * class keeps the original address and its own ownership flag. delete() releases this side before
 * Node's.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class BaseDraftSmartPtr extends Node {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected BaseDraftSmartPtr(long cPtr, boolean cMemoryOwn) {
    super(BaseDraftModuleJNI.BaseDraft_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(25715);
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(25715);
  }

  public synchronized void delete() {
    MethodCollector.i(25717);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native call, so a repeated delete(), including the one
        // from finalize(), cannot free the same object twice.
        swigCMemOwn = false;
        BaseDraftModuleJNI.delete_BaseDraft(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25717);
  }

  protected void finalize() {
    MethodCollector.i(25716);
    delete();
    MethodCollector.o(25716);
  }


}
