/*
 * Wraps a native RecognizeTask that is also a Node. The constructor passes Node an address from
 * the smart-pointer upcast and keeps its own address and ownership flag. delete frees the task
 * once when it owns it, then calls Node's delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class RecognizeTask extends Node {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  protected RecognizeTask(long cPtr, boolean cMemoryOwn) {
    // Node always receives true as its ownership flag, whatever cMemoryOwn is, while this class's
    // own flag follows cMemoryOwn.
    super(RecognizeTaskModuleJNI.RecognizeTask_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(26995);
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(26995);
  }
  protected static long getCPtr(RecognizeTask obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(26997);
    if (swigCPtr != 0) {
      // Uses this class's private flag, which is separate from Node's.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RecognizeTaskModuleJNI.delete_RecognizeTask(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(26997);
  }
  @Override
  protected void finalize() {
    MethodCollector.i(26996);
    delete();
    MethodCollector.o(26996);
  }
}
