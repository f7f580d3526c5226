/*
 * Java handle for a native common point node. delete frees the native object only when
 * ownsNativePtr is set, zeroes the address, then runs Node's cleanup, and finalize calls delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class CommonPoint extends Node {
  private transient boolean ownsNativePtr;
  private transient long swigCPtr;

  @Override // com.mimenix.middlebridge.swig.Node
  protected void finalize() {
    MethodCollector.i(25806);
    delete();
    MethodCollector.o(25806);
  }

  @Override // com.mimenix.middlebridge.swig.Node
  public synchronized void delete() {
    MethodCollector.i(25807);
    if (this.swigCPtr != 0) {
      if (this.ownsNativePtr) {
        this.ownsNativePtr = false;
        CommonPointModuleJNI.delete_CommonPoint(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25807);
  }

  /**
   * Gives Node a zero address without ownership, so with this constructor delete only runs Node's
   * cleanup.
   */
  protected CommonPoint() {
    super(0, false);
  }
}
