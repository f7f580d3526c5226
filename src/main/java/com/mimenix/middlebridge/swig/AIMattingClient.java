/*
 * Holds a native client's address and ownership flag; delete frees the native object once, only
 * when owned, then zeroes the address, and finalize calls delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AIMattingClient {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public void delete() {
    synchronized (this) {
      MethodCollector.i(25525);
      // A zero address means the object is already released, so repeated calls do nothing.
      if (swigCPtr != 0L) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AIMattingClientModuleJNI.delete_AIMattingClient(this.swigCPtr);
        }
        this.swigCPtr = 0L;
      }
      MethodCollector.o(25525);
      return;
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(25524);
    delete();
    MethodCollector.o(25524);
  }
}
