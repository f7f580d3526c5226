/*
 * Java handle for a native Flip that is a Node. delete frees the native object only when cMemOwned
 * is set, zeroes swigCPtr, then always calls Node's delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Flip extends Node {
  private transient long swigCPtr;
  private transient boolean cMemOwned;

  @Override
  public void delete() {
    synchronized (this) {
      MethodCollector.i(25991);
      if (swigCPtr != 0) {
        if (cMemOwned) {
          cMemOwned = false;
          FlipModuleJNI.delete_Flip(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(25991);
    }
  }

  protected void finalize() {
    MethodCollector.i(25990);
    delete();
    MethodCollector.o(25990);
  }

  protected Flip() {
    super(0, false);
  }

}
