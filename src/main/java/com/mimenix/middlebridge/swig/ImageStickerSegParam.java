/*
 * Java proxy for a native sticker-segmentation parameter that extends the ActionParam proxy. The
 * base class is given the upcast address, and this class keeps the derived address. The
 * no-argument constructor allocates and owns a new native object.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ImageStickerSegParam extends ActionParam {
  private transient long swigCPtr;

  protected ImageStickerSegParam(long swigCPtr, boolean swigCMemOwn) {
    super(ImageStickerSegParamModuleJNI.ImageStickerSegParam_SWIGUpcast(swigCPtr), swigCMemOwn);
    MethodCollector.i(26158);
    this.swigCPtr = swigCPtr;
    MethodCollector.o(26158);
  }

  public void delete() {
    synchronized (this) {
      MethodCollector.i(26160);
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          ImageStickerSegParamModuleJNI.delete_ImageStickerSegParam(this.swigCPtr);
        }
        this.swigCPtr = 0;
      }
      // The inherited swigCMemOwn is already false here, so the base delete follows the release of
      // any owned derived object.
      super.delete();
      MethodCollector.o(26160);
    }
  }

  protected void finalize() {
    MethodCollector.i(26159);
    delete();
    MethodCollector.o(26159);
  }

  public ImageStickerSegParam() {
    this(ImageStickerSegParamModuleJNI.new_ImageStickerSegParam(), true);
    MethodCollector.i(26161);
    MethodCollector.o(26161);
  }
}
