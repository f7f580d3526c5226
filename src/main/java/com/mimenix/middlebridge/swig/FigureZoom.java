/*
 * Java handle for a native FigureZoom that is a Node. delete frees the native object only when
 * cMemOwned is set, zeroes swigCPtr, then always calls Node's delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class FigureZoom extends Node {
  private transient long swigCPtr;
  private transient boolean cMemOwned;

  @Override
  public void delete() {
    synchronized (this) {
      MethodCollector.i(25975);
      if (swigCPtr != 0) {
        if (cMemOwned) {
          cMemOwned = false;
          FigureZoomModuleJNI.delete_FigureZoom(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(25975);
    }
  }

  protected void finalize() {
    MethodCollector.i(25974);
    delete();
    MethodCollector.o(25974);
  }

  protected FigureZoom() {
    super(0, false);
  }

}
