package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class DraftManager {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Only an owning wrapper frees native memory; a borrowed one just drops its address.
   */
  public synchronized void delete() {
    MethodCollector.i(25868);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        LVVEModuleJNI.delete_DraftManager(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    MethodCollector.o(25868);
  }

  protected void finalize() {
    MethodCollector.i(25867);
    delete();
    MethodCollector.o(25867);
  }
}
