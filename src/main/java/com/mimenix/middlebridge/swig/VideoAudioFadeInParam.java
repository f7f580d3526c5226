/*
 * Java handle for a native fade-in parameter object; swigCPtr holds its address while ActionParam
 * holds the address returned by VideoAudioFadeInParam_SWIGUpcast.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoAudioFadeInParam extends ActionParam {
  private transient long swigCPtr;

  public VideoAudioFadeInParam() {
    this(VideoAudioFadeInParamModuleJNI.new_VideoAudioFadeInParam(), true);
     MethodCollector.i(29876);
          
            MethodCollector.o(29876);
  }

  protected VideoAudioFadeInParam(long cPtr, boolean cMemoryOwn) {
    super(VideoAudioFadeInParamModuleJNI.VideoAudioFadeInParam_SWIGUpcast(cPtr), cMemoryOwn);
     MethodCollector.i(29873);
          swigCPtr = cPtr;
          
            MethodCollector.o(29873);
  }

  @Override
  public synchronized void delete() {
     MethodCollector.i(29875);
          // Clearing swigCMemOwn before the native free and zeroing swigCPtr afterwards makes
          // repeat calls skip the free, such as finalize() after an explicit delete(). An object
          // this wrapper does not own is only forgotten here, never freed.
          if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VideoAudioFadeInParamModuleJNI.delete_VideoAudioFadeInParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
     MethodCollector.o(29875);
  }

  @Override
  protected void finalize() {
     MethodCollector.i(29874);
          delete();
          
            MethodCollector.o(29874);
  }

}
