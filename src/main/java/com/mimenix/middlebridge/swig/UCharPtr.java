/*
 * Wraps one native UCharPtr by address. The public constructor allocates it and owns it; delete
 * frees it at most once, and finalize calls delete as a fallback.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class UCharPtr {
  /**
   * transient keeps the raw native address out of Java serialization, where it would mean nothing.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected UCharPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public UCharPtr() {
    this(LVVEModuleJNI.new_UCharPtr(), true);
    MethodCollector.i(27670);
    MethodCollector.o(27670);}
  
  /**
   * Zeroing the address makes later calls no-ops, and the native free runs only while this wrapper
   * owns the memory.
   */
  public void delete() {MethodCollector.i(27669);
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          LVVEModuleJNI.delete_UCharPtr(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
    MethodCollector.o(27669);}
  
  protected void finalize() {MethodCollector.i(27668);
    delete();
    MethodCollector.o(27668);}
}
