/*
 * Java handle for a native clip node that extends Node. delete frees the native clip only when
 * ownsNativePtr is set, then runs Node's cleanup, and finalize calls delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Clip extends Node {
  private transient boolean ownsNativePtr;
  private transient long swigCPtr;

  @Override // com.mimenix.middlebridge.swig.Node
  protected void finalize() {
    MethodCollector.i(25785);
    delete();
    MethodCollector.o(25785);
  }

  @Override // com.mimenix.middlebridge.swig.Node
  public synchronized void delete() {
    MethodCollector.i(25786);
    if (this.swigCPtr != 0) {
      if (this.ownsNativePtr) {
        this.ownsNativePtr = false;
        ClipModuleJNI.delete_Clip(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25786);
  }

  /**
   * With this constructor swigCPtr stays zero, so delete skips delete_Clip and only runs Node's
   * cleanup.
   */
  protected Clip() {
    super(0, false);
  }
}
