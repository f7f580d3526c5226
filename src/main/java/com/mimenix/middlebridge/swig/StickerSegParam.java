/*
 * Wraps a native sticker segment object. The no-argument constructor allocates one and owns it,
 * while the protected constructor can wrap an address it does not own.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class StickerSegParam extends ActionParam {
  private transient long swigCPtr;

  public StickerSegParam() {
    this(StickerSegParamModuleJNI.new_StickerSegParam(), true);
    MethodCollector.i(27395);
    MethodCollector.o(27395);
  }

  protected StickerSegParam(long cPtr, boolean cMemoryOwn) {
    super(StickerSegParamModuleJNI.StickerSegParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(27392);
    this.swigCPtr = cPtr;
    MethodCollector.o(27392);
  }

  @Override
  public void delete() {
    // Locking on the wrapper keeps two concurrent delete() calls, or one that races finalize(),
    // from both reaching the native free.
    synchronized (this) {
      MethodCollector.i(27394);
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          StickerSegParamModuleJNI.delete_StickerSegParam(this.swigCPtr);
        }
        this.swigCPtr = 0L;
      }
      super.delete();
      MethodCollector.o(27394);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27393);
    delete();
    MethodCollector.o(27393);
  }
}
