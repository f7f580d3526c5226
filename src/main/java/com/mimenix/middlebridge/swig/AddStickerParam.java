/*
 * Java handle for a native sticker action parameter built on ActionParam. It stores the derived
 * address while the base holds the upcast one, and delete releases the native memory only if this
 * wrapper owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AddStickerParam extends ActionParam {
  private transient long swigCPtr;

  protected AddStickerParam(long j, boolean z) {
    super(AddStickerParamModuleJNI.AddStickerParam_SWIGUpcast(j), z);
    MethodCollector.i(25564);
    this.swigCPtr = j;
    MethodCollector.o(25564);
  }

  public AddStickerParam() {
    this(AddStickerParamModuleJNI.new_AddStickerParam(), true);
    MethodCollector.i(25567);
    MethodCollector.o(25567);
  }

  protected void finalize() {
    MethodCollector.i(25565);
    delete();
    MethodCollector.o(25565);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  public synchronized void delete() {
    MethodCollector.i(25566);
    long j = this.swigCPtr;
    if (j != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        AddStickerParamModuleJNI.delete_AddStickerParam(j);
      }
      // Zeroed even when not owned, so later calls skip the native free and go straight to
      // super.delete().
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25566);
  }
}
