/*
 * A Node subclass with its own private address and ownership flag. delete frees the native
 * Platform through PlatformModuleJNI when owned, then always runs Node.delete. The protected
 * constructor hands Node a zero address without ownership.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Platform extends Node {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected void finalize() {
    MethodCollector.i(26908);
    delete();
    MethodCollector.o(26908);
  }

  public synchronized void delete() {
    MethodCollector.i(26909);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        PlatformModuleJNI.delete_Platform(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(26909);
  }

  protected Platform() {
    super(0L, false);
  }
}
