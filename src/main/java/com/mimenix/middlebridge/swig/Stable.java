/*
 * Wraps a native stable node, held by smart pointer, whose matrix path and level are read through
 * StableModuleJNI. Only a protected constructor exists, so instances are built inside this package
 * or by subclasses from existing pointers.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Stable extends Node {
  private transient boolean ownsMemory;
  private transient long swigCPtr;

  public synchronized void delete() {
    MethodCollector.i(27372);
    long j = this.swigCPtr;
    if (j != 0) {
      // ownsMemory is this level's own flag; Node's delete() handles the base pointer next.
      if (this.ownsMemory) {
        this.ownsMemory = false;
        StableModuleJNI.delete_Stable(j);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27372);
  }

  protected void finalize() {
    MethodCollector.i(27371);
    delete();
    MethodCollector.o(27371);
  }

  /**
   * Wraps a native pointer; ownership decides whether delete() frees it. Node always owns the
   * upcast pointer.
   */
  protected Stable(long cPtr, boolean cMemoryOwn) {
    super(StableModuleJNI.Stable_SWIGSmartPtrUpcast(cPtr), true);
    this.ownsMemory = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
}
