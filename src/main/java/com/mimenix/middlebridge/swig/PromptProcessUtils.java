/*
 * Holds a native object address and an ownership flag. delete frees the object at most once,
 * whether called directly or from finalize, because the flag and address are cleared on the first
 * pass.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class PromptProcessUtils {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  public synchronized void delete() {
    MethodCollector.i(26988);
    // Nothing is freed while swigCPtr is 0.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LVVEModuleJNI.delete_PromptProcessUtils(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(26988);
  }
  @Override
  protected void finalize() {
    MethodCollector.i(26987);
    delete();
    MethodCollector.o(26987);
  }
}
