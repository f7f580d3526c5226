/*
 * Wraps a native keyframe properties parameter, which both add-keyframe parameters accept as their
 * properties field. ActionParam is built from the upcast pointer with the same ownership flag.
 * delete() frees the derived object only when owned and zeroes the pointer, so finalize() or a
 * later call does nothing at this level, then runs ActionParam's delete().
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class StickerKeyframePropertiesParam extends ActionParam {
  private transient long swigCPtr;

  public StickerKeyframePropertiesParam() {
    this(StickerKeyframePropertiesParamModuleJNI.new_StickerKeyframePropertiesParam(), true);
    MethodCollector.i(27387);
    MethodCollector.o(27387);
  }

  protected StickerKeyframePropertiesParam(long j, boolean z) {
    super(StickerKeyframePropertiesParamModuleJNI.StickerKeyframePropertiesParam_SWIGUpcast(j), z);
    MethodCollector.i(27384);
    this.swigCPtr = j;
    MethodCollector.o(27384);
  }

  public synchronized void delete() {
    MethodCollector.i(27386);
    long j = this.swigCPtr;
    if (j != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        StickerKeyframePropertiesParamModuleJNI.delete_StickerKeyframePropertiesParam(j);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27386);
  }

  protected void finalize() {
    MethodCollector.i(27385);
    delete();
    MethodCollector.o(27385);
  }
}
