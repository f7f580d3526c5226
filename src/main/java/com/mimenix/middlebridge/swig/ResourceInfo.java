/*
 * Standalone wrapper around a native resource-info object, with no Java base class. The public
 * constructor allocates and owns the native object. delete, which finalize also runs, frees it
 * once when owned and then zeroes the pointer.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ResourceInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public ResourceInfo() {
    this(LVVEModuleJNI.new_ResourceInfo(), true);
    MethodCollector.i(27068);
    MethodCollector.o(27068);
  }

  protected ResourceInfo(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }

  public synchronized void delete() {
    MethodCollector.i(27067);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        // Ownership is cleared before the free, so a second delete cannot release the object
        // again.
        this.swigCMemOwn = false;
        LVVEModuleJNI.delete_ResourceInfo(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    MethodCollector.o(27067);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27066);
    delete();
    MethodCollector.o(27066);
  }
}
