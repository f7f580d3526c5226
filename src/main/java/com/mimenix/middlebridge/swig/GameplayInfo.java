/*
 * Owning Java handle to a native GameplayInfo. The public constructor creates the native object
 * with ownership true. delete(), also reached from finalize(), frees it at most once because it
 * clears the flag and then zeroes the address.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class GameplayInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GameplayInfo() {
    this(LVVEModuleJNI.new_GameplayInfo(), true);
    MethodCollector.i(26023);
    MethodCollector.o(26023);
  }

  protected GameplayInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public synchronized void delete() {
    MethodCollector.i(26022);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LVVEModuleJNI.delete_GameplayInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(26022);
  }

  protected void finalize() {
    MethodCollector.i(26021);
    delete();
    MethodCollector.o(26021);
  }

}
