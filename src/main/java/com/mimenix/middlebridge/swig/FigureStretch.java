/*
 * Java handle for a native FigureStretch that is a Node. delete frees the native object only when
 * cMemOwned is set, zeroes swigCPtr, then always runs Node's delete as well.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class FigureStretch extends Node {
  private transient long swigCPtr;
  private transient boolean cMemOwned;

  @Override
  public void delete() {
    synchronized (this) {
      MethodCollector.i(25973);
      if (swigCPtr != 0) {
        if (cMemOwned) {
          cMemOwned = false;
          FigureStretchModuleJNI.delete_FigureStretch(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(25973);
    }
  }

  protected void finalize() {
    MethodCollector.i(25972);
    delete();
    MethodCollector.o(25972);
  }

  protected FigureStretch() {
    super(0, false);
  }

}
