/*
 * Holds a native DraftAction pointer; delete frees it through LVVEModuleJNI only while owned, then
 * zeroes the pointer so a second delete or the finalize call does nothing.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class DraftAction {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public synchronized void delete() {
    MethodCollector.i(25866);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        LVVEModuleJNI.delete_DraftAction(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    MethodCollector.o(25866);
  }

  protected void finalize() {
    MethodCollector.i(25865);
    delete();
    MethodCollector.o(25865);
  }
}
