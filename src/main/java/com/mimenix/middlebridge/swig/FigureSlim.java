/*
 * Java handle for a native FigureSlim that is a Node. delete frees the native object only when
 * cMemOwned is set, zeroes swigCPtr, then always calls Node's delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class FigureSlim extends Node {
  private transient long swigCPtr;
  private transient boolean cMemOwned;

  @Override
  public void delete() {
    synchronized (this) {
      MethodCollector.i(25971);
      if (swigCPtr != 0) {
        if (cMemOwned) {
          cMemOwned = false;
          FigureSlimModuleJNI.delete_FigureSlim(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(25971);
    }
  }

  protected void finalize() {
    MethodCollector.i(25970);
    delete();
    MethodCollector.o(25970);
  }

  protected FigureSlim() {
    super(0, false);
  }

}
