/*
 * Holds a native point through JNI. The public constructor allocates one that Java owns, and
 * delete frees it at most once, whether called directly or from finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Point {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  protected static long getCPtr(Point obj) {
    // Returns 0 for null, so a missing point reaches native code as a null address.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  protected Point(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  public synchronized void delete() {
    MethodCollector.i(26973);
    // Zeroing swigCPtr after the first call makes any later call do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LVVEModuleJNI.delete_Point(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(26973);
  }
  @Override
  protected void finalize() {
    MethodCollector.i(26972);
    delete();
    MethodCollector.o(26972);
  }
  public Point() {
    this(LVVEModuleJNI.new_Point__SWIG_2(), true);
    MethodCollector.i(26974);
    MethodCollector.o(26974);
  }
}
