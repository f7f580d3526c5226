/*
 * Wraps a native parameter for adding a sticker keyframe, with segment id, play head and
 * properties reached through StickerAddKeyframeParamModuleJNI. The ActionParam base gets the
 * upcast pointer under the same ownership flag. delete() frees this level once, zeroes the
 * pointer, then calls ActionParam's delete().
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class StickerAddKeyframeParam extends ActionParam {
  private transient long swigCPtr;

  public StickerAddKeyframeParam() {
    this(StickerAddKeyframeParamModuleJNI.new_StickerAddKeyframeParam(), true);
    MethodCollector.i(27376);
    MethodCollector.o(27376);
  }

  protected StickerAddKeyframeParam(long j, boolean z) {
    super(StickerAddKeyframeParamModuleJNI.StickerAddKeyframeParam_SWIGUpcast(j), z);
    MethodCollector.i(27373);
    this.swigCPtr = j;
    MethodCollector.o(27373);
  }

  public synchronized void delete() {
    MethodCollector.i(27375);
    long j = this.swigCPtr;
    if (j != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        StickerAddKeyframeParamModuleJNI.delete_StickerAddKeyframeParam(j);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27375);
  }

  protected void finalize() {
    MethodCollector.i(27374);
    delete();
    MethodCollector.o(27374);
  }
}
