/*
 * Node subclass that keeps its own ownership flag and native address; delete releases its native
 * object if owned, clears the address, then calls Node's delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Scale extends Node {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  @Override // com.mimenix.middlebridge.swig.Node
  public synchronized void delete() {
    MethodCollector.i(27163);
    if (this.swigCPtr != 0) {
      // Freeing happens only when owned, and the address is zeroed either way so a second delete
      // does nothing.
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        ScaleModuleJNI.delete_Scale(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27163);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27162);
    delete();
    MethodCollector.o(27162);
  }

  /**
   * Starts from address 0 with no ownership in Node and leaves this class's own address at 0.
   */
  protected Scale() {
    super(0L, false);
  }
}
