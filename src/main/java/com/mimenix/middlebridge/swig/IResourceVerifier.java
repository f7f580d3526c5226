/*
 * Java handle for a native object that is freed through LVVEModuleJNI. finalize routes to delete,
 * which frees the object only while swigCMemOwn is set and then zeroes swigCPtr, so repeat calls
 * do nothing. swigCMemOwn is protected, so subclasses can change ownership.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class IResourceVerifier {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public void delete() {
    synchronized (this) {
      MethodCollector.i(26123);
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          LVVEModuleJNI.delete_IResourceVerifier(this.swigCPtr);
        }
        this.swigCPtr = 0;
      }
      MethodCollector.o(26123);
    }
  }

  protected void finalize() {
    MethodCollector.i(26122);
    delete();
    MethodCollector.o(26122);
  }
}
