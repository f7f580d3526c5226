/*
 * Standalone wrapper over a native tail leader text object, created and destroyed through
 * LVVEModuleJNI rather than a per-class module.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TailLeaderText {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public TailLeaderText() {
    this(LVVEModuleJNI.new_TailLeaderText(), true);
    MethodCollector.i(27421);
    MethodCollector.o(27421);
  }

  /**
   * A borrowed address, where cMemoryOwn is false, is not freed by delete(), so its owner stays
   * responsible for it.
   */
  protected TailLeaderText(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public void delete() {
    synchronized (this) {
      MethodCollector.i(27420);
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          LVVEModuleJNI.delete_TailLeaderText(this.swigCPtr);
        }
        // Zeroing the address makes later delete() calls do nothing.
        this.swigCPtr = 0L;
      }
      MethodCollector.o(27420);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27419);
    delete();
    MethodCollector.o(27419);
  }
}
