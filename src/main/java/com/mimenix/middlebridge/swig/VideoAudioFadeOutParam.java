/*
 * Java handle for a native fade-out parameter object; the public constructor allocates it and
 * marks it owned, so delete(), or failing that finalize(), frees it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoAudioFadeOutParam extends ActionParam {
  private transient long swigCPtr;

  public VideoAudioFadeOutParam() {
    this(VideoAudioFadeOutParamModuleJNI.new_VideoAudioFadeOutParam(), true);
     MethodCollector.i(29880);
          
            MethodCollector.o(29880);
  }

  protected VideoAudioFadeOutParam(long cPtr, boolean cMemoryOwn) {
    super(VideoAudioFadeOutParamModuleJNI.VideoAudioFadeOutParam_SWIGUpcast(cPtr), cMemoryOwn);
     // swigCPtr can only be assigned after super() returns, because Java runs the superclass
     // constructor first; ActionParam therefore gets the upcast result, and this field keeps the
     // original address.
     MethodCollector.i(29877);
          swigCPtr = cPtr;
          
            MethodCollector.o(29877);
  }

  @Override
  public synchronized void delete() {
     MethodCollector.i(29879);
          if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VideoAudioFadeOutParamModuleJNI.delete_VideoAudioFadeOutParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
     MethodCollector.o(29879);
  }

  @Override
  protected void finalize() {
     MethodCollector.i(29878);
          delete();
          
            MethodCollector.o(29878);
  }

}
