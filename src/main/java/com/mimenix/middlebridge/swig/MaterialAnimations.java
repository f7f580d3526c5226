/*
 * Material subclass that frees its own native address in delete and then runs Material's delete,
 * which in turn runs Node's.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MaterialAnimations extends Material {
  private transient long swigCPtr;
  private transient boolean memOwn;
  /**
   * Hands Material a zero pointer and no ownership.
   */
  protected MaterialAnimations() {
    super(0, false);
  }

  public synchronized void delete() {
    MethodCollector.i(26583);
    if (swigCPtr != 0) {
      if (memOwn) {
        memOwn = false;
        MaterialAnimationsModuleJNI.delete_MaterialAnimations(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(26583);
  }

  protected void finalize() {
    MethodCollector.i(26582);
    delete();
    MethodCollector.o(26582);
  }
}
