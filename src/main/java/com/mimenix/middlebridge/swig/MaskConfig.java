/*
 * Node subclass that keeps its own native MaskConfig address and frees it in delete before handing
 * over to Node's delete, so both levels are cleared in one call.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaskConfig extends Node {
  private transient long swigCPtr;
  private transient boolean memOwn;
  /**
   * Passes Node a zero pointer with no ownership.
   */
  protected MaskConfig() {
    super(0, false);
  }

  public synchronized void delete() {
    MethodCollector.i(26578);
    if (swigCPtr != 0) {
      if (memOwn) {
        memOwn = false;
        MaskConfigModuleJNI.delete_MaskConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(26578);
  }

  protected void finalize() {
    MethodCollector.i(26577);
    delete();
    MethodCollector.o(26577);
  }
}
