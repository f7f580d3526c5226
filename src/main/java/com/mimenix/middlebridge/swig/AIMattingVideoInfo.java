/*
 * Wraps a native video-info record: the public constructor creates and owns one, and delete frees
 * it once, while owned, before zeroing the address, with finalize calling delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AIMattingVideoInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public AIMattingVideoInfo() {
    // Passes true, so this wrapper frees the record it created.
    this(AIMattingClientModuleJNI.new_AIMattingVideoInfo(), true);
    MethodCollector.i(25541);
    MethodCollector.o(25541);
  }

  /**
   * Adopts an existing address; with cMemoryOwn false, delete only forgets it.
   */
  protected AIMattingVideoInfo(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(AIMattingVideoInfo obj) {
    // null maps to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void delete() {
    synchronized (this) {
      MethodCollector.i(25540);
      // A second delete sees 0 and does nothing.
      if (this.swigCPtr != 0L) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          AIMattingClientModuleJNI.delete_AIMattingVideoInfo(this.swigCPtr);
        }
        this.swigCPtr = 0L;
      }
      MethodCollector.o(25540);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(25539);
    delete();
    MethodCollector.o(25539);
  }
}
