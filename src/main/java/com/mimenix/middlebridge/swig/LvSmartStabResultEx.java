package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * Holds the address of a native extended smart stabilization result. The public constructor
 * allocates it with ownership, and delete frees it at most once, with finalize as a fallback.
 */
public class LvSmartStabResultEx {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected LvSmartStabResultEx(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public synchronized void delete() {
    MethodCollector.i(26427);
    // An address of 0 marks the object as already deleted, so a repeat call skips the native free.
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        LVVEModuleJNI.delete_LvSmartStabResultEx(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    MethodCollector.o(26427);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(26426);
    delete();
    MethodCollector.o(26426);
  }

  public LvSmartStabResultEx() {
    // Ownership true means delete or finalize will free this allocation.
    this(LVVEModuleJNI.new_LvSmartStabResultEx(), true);
    MethodCollector.i(26428);
    MethodCollector.o(26428);
  }
}
