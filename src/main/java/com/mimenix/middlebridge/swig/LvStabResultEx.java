package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * Holds the address of a native extended stabilization result. The public constructor allocates it
 * with ownership, and delete frees it at most once, with finalize as a fallback.
 */
public class LvStabResultEx {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected LvStabResultEx(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public void delete() {
    synchronized (this) {
      MethodCollector.i(26433);
      // A 0 address means already deleted; ownership is cleared before the native free, so it runs
      // once.
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          LVVEModuleJNI.delete_LvStabResultEx(this.swigCPtr);
        }
        this.swigCPtr = 0;
      }
      MethodCollector.o(26433);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(26432);
    delete();
    MethodCollector.o(26432);
  }

  public LvStabResultEx() {
    // Ownership true makes this wrapper responsible for freeing the new native object.
    this(LVVEModuleJNI.new_LvStabResultEx(), true);
    MethodCollector.i(26434);
    MethodCollector.o(26434);
  }
}
