/*
 * Java handle for a native Extractor with no base class. delete frees it through LVVEModuleJNI
 * only when swigCMemOwn is set, then zeroes the pointer so repeat calls and finalize do nothing.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Extractor {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public void delete() {
    synchronized (this) {
      MethodCollector.i(25969);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          LVVEModuleJNI.delete_Extractor(swigCPtr);
        }
        swigCPtr = 0;
      }
      MethodCollector.o(25969);
    }
  }

  protected void finalize() {
    MethodCollector.i(25968);
    delete();
    MethodCollector.o(25968);
  }

}
