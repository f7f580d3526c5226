/*
 * Java handle for a native matting-toggle parameter object. The no-argument constructor allocates
 * one and marks it owned, the protected constructor adopts an existing address with the ownership
 * it is given, and delete() releases it, with finalize() covering objects never deleted
 * explicitly.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoAiMattingToggleParam extends ActionParam {
  private transient long swigCPtr;

  public VideoAiMattingToggleParam() {
    this(VideoAiMattingToggleParamModuleJNI.new_VideoAiMattingToggleParam(), true);
     MethodCollector.i(29872);
          
            MethodCollector.o(29872);
  }

  protected VideoAiMattingToggleParam(long cPtr, boolean cMemoryOwn) {
    // ActionParam receives the address returned by the upcast call, while swigCPtr keeps the
    // original one for delete_VideoAiMattingToggleParam.
    super(VideoAiMattingToggleParamModuleJNI.VideoAiMattingToggleParam_SWIGUpcast(cPtr), cMemoryOwn);
     MethodCollector.i(29869);
          swigCPtr = cPtr;
          
            MethodCollector.o(29869);
  }

  @Override
  public synchronized void delete() {
     MethodCollector.i(29871);
          if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VideoAiMattingToggleParamModuleJNI.delete_VideoAiMattingToggleParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
     MethodCollector.o(29871);
  }

  @Override
  protected void finalize() {
     MethodCollector.i(29870);
          delete();
          
            MethodCollector.o(29870);
  }

}
