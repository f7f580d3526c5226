/*
 * Java handle for a native image-sticker action parameter built on ActionParam. The constructor
 * hands the upcast address to the base and keeps its own, and delete frees the native object only
 * when this wrapper owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AddImageStickerParam extends ActionParam {
  private transient long swigCPtr;

  protected AddImageStickerParam(long j, boolean z) {
    super(AddImageStickerParamModuleJNI.AddImageStickerParam_SWIGUpcast(j), z);
    MethodCollector.i(25556);
    this.swigCPtr = j;
    MethodCollector.o(25556);
  }

  public AddImageStickerParam() {
    this(AddImageStickerParamModuleJNI.new_AddImageStickerParam(), true);
    MethodCollector.i(25559);
    MethodCollector.o(25559);
  }

  protected void finalize() {
    MethodCollector.i(25557);
    delete();
    MethodCollector.o(25557);
  }

  public synchronized void delete() {
    MethodCollector.i(25558);
    long j = this.swigCPtr;
    if (j != 0) {
      if (this.swigCMemOwn) {
        // Ownership is cleared before the native free, so a repeated call cannot free the object
        // twice.
        this.swigCMemOwn = false;
        AddImageStickerParamModuleJNI.delete_AddImageStickerParam(j);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25558);
  }
}
