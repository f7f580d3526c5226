/*
 * Java handle for a native ExtraInfo that is a Node. delete frees the native object only when
 * cMemOwned is set, zeroes the pointer, then always lets Node run its own delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ExtraInfo extends Node {
  private transient long swigCPtr;
  private transient boolean cMemOwned;

  @Override
  public void delete() {
    synchronized (this) {
      MethodCollector.i(25967);
      if (swigCPtr != 0) {
        if (cMemOwned) {
          cMemOwned = false;
          ExtraInfoModuleJNI.delete_ExtraInfo(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(25967);
    }
  }

  protected void finalize() {
    MethodCollector.i(25966);
    delete();
    MethodCollector.o(25966);
  }

  protected ExtraInfo() {
    super(0, false);
  }

}
