/*
 * Java handle for a native figure-zoom parameter object. It pairs its own address with the upcast
 * one given to ActionParam.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoFigureZoom extends ActionParam {
  private transient long swigCPtr;

  public VideoFigureZoom() {
    this(VideoFigureZoomModuleJNI.new_VideoFigureZoom(), true);
     MethodCollector.i(29908);
          
            MethodCollector.o(29908);
  }

  protected VideoFigureZoom(long cPtr, boolean cMemoryOwn) {
    super(VideoFigureZoomModuleJNI.VideoFigureZoom_SWIGUpcast(cPtr), cMemoryOwn);
     MethodCollector.i(29905);
          swigCPtr = cPtr;
          
            MethodCollector.o(29905);
  }

  @Override
  public synchronized void delete() {
     MethodCollector.i(29907);
          // For example, an owned object deleted explicitly is freed, swigCMemOwn becomes false
          // and swigCPtr becomes 0. When finalize() later calls delete(), the zero check skips
          // straight to ActionParam's cleanup.
          if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VideoFigureZoomModuleJNI.delete_VideoFigureZoom(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
     MethodCollector.o(29907);
  }

  @Override
  protected void finalize() {
     MethodCollector.i(29906);
          delete();
          
            MethodCollector.o(29906);
  }

}
