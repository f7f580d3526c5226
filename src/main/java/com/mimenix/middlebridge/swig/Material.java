/*
 * Node subclass that keeps its own native Material address and gives Node an upcast address of the
 * same object, freeing both levels in delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Material extends Node {
  private transient long swigCPtr;
  private transient boolean memOwn;
  /**
   * super must run first, so the address is upcast for Node with Node's ownership flag set to
   * true, and MethodCollector starts only afterwards.
   */
  protected Material(long cPtr, boolean cMemoryOwn) {
    super(MaterialModuleJNI.Material_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(26579);
    memOwn = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(26579);
  }

  /**
   * Frees this level's native object first, then lets Node release its own.
   */
  public synchronized void delete() {
    MethodCollector.i(26581);
    if (swigCPtr != 0) {
      if (memOwn) {
        memOwn = false;
        MaterialModuleJNI.delete_Material(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(26581);
  }

  protected void finalize() {
    MethodCollector.i(26580);
    delete();
    MethodCollector.o(26580);
  }
}
