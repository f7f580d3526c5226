/*
 * Holds one native sticker material object for Java code and frees it at most once, whether
 * delete() is called directly or by the garbage collector through finalize().
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class StickerMaterialParam extends ActionParam {
  private transient long swigCPtr;

  public StickerMaterialParam() {
    this(StickerMaterialParamModuleJNI.new_StickerMaterialParam(), true);
    MethodCollector.i(27391);
    MethodCollector.o(27391);
  }

  protected StickerMaterialParam(long cPtr, boolean cMemoryOwn) {
    // ActionParam receives the upcast base address, while this class keeps the original cPtr for
    // its own native calls.
    super(StickerMaterialParamModuleJNI.StickerMaterialParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(27388);
    this.swigCPtr = cPtr;
    MethodCollector.o(27388);
  }

  @Override
  public void delete() {
    synchronized (this) {
      MethodCollector.i(27390);
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          // Ownership is cleared before the native free, so a repeated delete() skips that free.
          this.swigCMemOwn = false;
          StickerMaterialParamModuleJNI.delete_StickerMaterialParam(this.swigCPtr);
        }
        this.swigCPtr = 0L;
      }
      super.delete();
      MethodCollector.o(27390);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27389);
    delete();
    MethodCollector.o(27389);
  }
}
