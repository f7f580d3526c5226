/*
 * Java handle for a native object that is released through LVVEModuleJNI. delete frees it only
 * while swigCMemOwn is set and then zeroes swigCPtr, so a repeated delete or the finalize call
 * does nothing.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class IQueryUtils {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public void delete() {
    synchronized (this) {
      MethodCollector.i(26121);
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          LVVEModuleJNI.delete_IQueryUtils(this.swigCPtr);
        }
        this.swigCPtr = 0;
      }
      MethodCollector.o(26121);
    }
  }

  protected void finalize() {
    MethodCollector.i(26120);
    delete();
    MethodCollector.o(26120);
  }
}
