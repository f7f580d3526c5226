/*
 * Holds the address of a native UpdateJsonResult. Only the protected constructor can build it, and
 * it is freed through TemplateModuleJNI, only while owned.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class UpdateJsonResult {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected UpdateJsonResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Null maps to address 0, so native calls receive a missing result as 0.
   */
  protected static long getCPtr(UpdateJsonResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public void delete() {MethodCollector.i(27698);
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          TemplateModuleJNI.delete_UpdateJsonResult(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
    MethodCollector.o(27698);}
  
  protected void finalize() {MethodCollector.i(27697);
    delete();
    MethodCollector.o(27697);}
  
}
