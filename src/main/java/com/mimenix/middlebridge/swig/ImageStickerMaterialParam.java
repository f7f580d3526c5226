/*
 * Java proxy for a native sticker-material parameter that extends the ActionParam proxy. The base
 * class receives the upcast address from the JNI module, while this class keeps the derived
 * address in its own swigCPtr. The no-argument constructor allocates and owns a new native object.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ImageStickerMaterialParam extends ActionParam {
  private transient long swigCPtr;

  protected ImageStickerMaterialParam(long swigCPtr, boolean swigCMemOwn) {
    super(ImageStickerMaterialParamModuleJNI.ImageStickerMaterialParam_SWIGUpcast(swigCPtr), swigCMemOwn);
    MethodCollector.i(26154);
    this.swigCPtr = swigCPtr;
    MethodCollector.o(26154);
  }

  public void delete() {
    synchronized (this) {
      MethodCollector.i(26156);
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          ImageStickerMaterialParamModuleJNI.delete_ImageStickerMaterialParam(this.swigCPtr);
        }
        this.swigCPtr = 0;
      }
      // swigCMemOwn is the inherited field and is false at this point in every case, so the base
      // delete runs only after any owned derived object has been released.
      super.delete();
      MethodCollector.o(26156);
    }
  }

  protected void finalize() {
    MethodCollector.i(26155);
    delete();
    MethodCollector.o(26155);
  }

  public ImageStickerMaterialParam() {
    this(ImageStickerMaterialParamModuleJNI.new_ImageStickerMaterialParam(), true);
    MethodCollector.i(26157);
    MethodCollector.o(26157);
  }
}
