/*
 * Holds a native object address and an ownership flag. delete frees the object at most once,
 * whether called directly or from finalize, because the flag is cleared and the address zeroed on
 * the first pass.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class RecordProcessUtils {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  public synchronized void delete() {
    MethodCollector.i(26999);
    // A zero address skips the native call entirely.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LVVEModuleJNI.delete_RecordProcessUtils(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(26999);
  }
  @Override
  protected void finalize() {
    MethodCollector.i(26998);
    delete();
    MethodCollector.o(26998);
  }
}
