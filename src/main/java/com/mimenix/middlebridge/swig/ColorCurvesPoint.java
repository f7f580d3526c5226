/*
 * Java handle for a native color-curves point node that extends Node. The constructor keeps the
 * caller's ownership flag in ownsNativePtr and hands Node the smart-pointer upcast address.
 * getCPtr exposes the raw address to other wrappers, and delete frees owned memory once before
 * Node's cleanup.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ColorCurvesPoint extends Node {
  private transient boolean ownsNativePtr;
  private transient long swigCPtr;

  protected ColorCurvesPoint(long cPtr, boolean cMemoryOwn) {
    super(ColorCurvesPointModuleJNI.ColorCurvesPoint_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(25799);
    this.ownsNativePtr = cMemoryOwn;
    this.swigCPtr = cPtr;
    MethodCollector.o(25799);
  }

  /**
   * A null point maps to address zero, and otherwise the stored address is returned, which is
   * itself zero once delete has run.
   */
  protected static long getCPtr(ColorCurvesPoint colorCurvesPoint) {
    if (colorCurvesPoint == null) {
      return 0;
    }
    return colorCurvesPoint.swigCPtr;
  }

  @Override // com.mimenix.middlebridge.swig.Node
  protected void finalize() {
    MethodCollector.i(25800);
    delete();
    MethodCollector.o(25800);
  }

  @Override // com.mimenix.middlebridge.swig.Node
  public synchronized void delete() {
    MethodCollector.i(25801);
    if (this.swigCPtr != 0) {
      if (this.ownsNativePtr) {
        this.ownsNativePtr = false;
        ColorCurvesPointModuleJNI.delete_ColorCurvesPoint(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25801);
  }
}
