/*
 * Wraps a native DecoderConfig pointer with an ownership flag; delete, called directly or from
 * finalize, frees the native object at most once and then zeroes the pointer so later calls do
 * nothing.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class DecoderConfig {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected DecoderConfig(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public synchronized void delete() {
    MethodCollector.i(25860);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        LVVEModuleJNI.delete_DecoderConfig(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    MethodCollector.o(25860);
  }

  protected void finalize() {
    MethodCollector.i(25859);
    delete();
    MethodCollector.o(25859);
  }

  /**
   * Allocates a fresh native DecoderConfig and passes ownership true, so this instance's delete or
   * finalize frees it.
   */
  public DecoderConfig() {
    this(LVVEModuleJNI.new_DecoderConfig(), true);
    MethodCollector.i(25861);
    MethodCollector.o(25861);
  }
}
