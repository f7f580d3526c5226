/*
 * Wraps a native long long pointer object. The public constructor allocates it with ownership,
 * cast returns a view of the pointed-to value that does not own it, and delete frees the native
 * object at most once, with finalize as a fallback.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class LongLongPtr {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected LongLongPtr(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public SWIGTYPE_p_long_long cast() {
    MethodCollector.i(26404);
    long pointer = LVVEModuleJNI.LongLongPtr_cast(this.swigCPtr, this);
    SWIGTYPE_p_long_long result;
    // A 0 address from native code becomes null instead of a wrapper around a null pointer.
    if (pointer == 0) {
      result = null;
      int i = 6 ^ 0;
    } else {
      // The view is created with ownership false, so deleting it does not free anything this
      // LongLongPtr refers to.
      result = new SWIGTYPE_p_long_long(pointer, false);
    }
    MethodCollector.o(26404);
    return result;
  }

  public void delete() {
    synchronized (this) {
      MethodCollector.i(26402);
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          LVVEModuleJNI.delete_LongLongPtr(this.swigCPtr);
        }
        this.swigCPtr = 0;
      }
      MethodCollector.o(26402);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(26401);
    delete();
    MethodCollector.o(26401);
  }

  public LongLongPtr() {
    this(LVVEModuleJNI.new_LongLongPtr(), true);
    MethodCollector.i(26403);
    MethodCollector.o(26403);
  }
}
