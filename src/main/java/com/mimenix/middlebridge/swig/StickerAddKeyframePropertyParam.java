/*
 * Wraps a native parameter that targets an existing sticker keyframe by segment id and keyframe id
 * and carries a properties object. The constructor passes ActionParam the upcast pointer under the
 * caller's ownership flag. delete() frees the derived object only when owned, clears the pointer,
 * then delegates to ActionParam.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class StickerAddKeyframePropertyParam extends ActionParam {
  private transient long swigCPtr;

  public StickerAddKeyframePropertyParam() {
    this(StickerAddKeyframePropertyParamModuleJNI.new_StickerAddKeyframePropertyParam(), true);
    MethodCollector.i(27380);
    MethodCollector.o(27380);
  }

  protected StickerAddKeyframePropertyParam(long j, boolean z) {
    super(StickerAddKeyframePropertyParamModuleJNI.StickerAddKeyframePropertyParam_SWIGUpcast(j), z);
    MethodCollector.i(27377);
    this.swigCPtr = j;
    MethodCollector.o(27377);
  }

  public synchronized void delete() {
    MethodCollector.i(27379);
    long j = this.swigCPtr;
    if (j != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        StickerAddKeyframePropertyParamModuleJNI.delete_StickerAddKeyframePropertyParam(j);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27379);
  }

  protected void finalize() {
    MethodCollector.i(27378);
    delete();
    MethodCollector.o(27378);
  }
}
