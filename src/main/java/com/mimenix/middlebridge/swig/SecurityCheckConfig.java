/*
 * Wrapper owning a native configuration object, created by the public constructor with ownership
 * true. delete and finalize free it through the native call only while swigCMemOwn is set, and the
 * address is zeroed so later calls skip the release.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SecurityCheckConfig {
  /**
   * Protected rather than private, so subclasses can read or change whether the native object gets
   * freed.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected SecurityCheckConfig(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27168);
    delete();
    MethodCollector.o(27168);
  }

  /**
   * Synchronized so that a delete from user code and one from finalize cannot both see a nonzero
   * owned address and free it twice.
   */
  public synchronized void delete() {
    MethodCollector.i(27169);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        LVVEModuleJNI.delete_SecurityCheckConfig(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    MethodCollector.o(27169);
  }

  public SecurityCheckConfig() {
    this(LVVEModuleJNI.new_SecurityCheckConfig(), true);
    MethodCollector.i(27170);
    MethodCollector.o(27170);
  }
}
