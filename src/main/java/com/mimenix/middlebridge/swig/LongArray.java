/*
 * Holds the address of a native long array and frees it on delete, or at finalization, when this
 * wrapper owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class LongArray {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public void delete() {
    synchronized (this) {
      MethodCollector.i(26400);
      // Once the address is 0, later calls do nothing, so an explicit delete followed by finalize
      // frees only once.
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          LVVEModuleJNI.delete_LongArray(this.swigCPtr);
        }
        this.swigCPtr = 0;
      }
      MethodCollector.o(26400);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(26399);
    delete();
    MethodCollector.o(26399);
  }
}
