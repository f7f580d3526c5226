/*
 * Java handle for a native figure-stretch parameter object. It owns the native memory only when
 * created through the public constructor or adopted with cMemoryOwn set.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoFigureStretch extends ActionParam {
  private transient long swigCPtr;

  public VideoFigureStretch() {
    this(VideoFigureStretchModuleJNI.new_VideoFigureStretch(), true);
     MethodCollector.i(29904);
          
            MethodCollector.o(29904);
  }

  protected VideoFigureStretch(long cPtr, boolean cMemoryOwn) {
    super(VideoFigureStretchModuleJNI.VideoFigureStretch_SWIGUpcast(cPtr), cMemoryOwn);
     MethodCollector.i(29901);
          swigCPtr = cPtr;
          
            MethodCollector.o(29901);
  }

  @Override
  public synchronized void delete() {
     MethodCollector.i(29903);
          if (swigCPtr != 0) {
      // Without ownership the native object is left alone and only the address is dropped; either
      // way ActionParam's delete() runs afterwards.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VideoFigureStretchModuleJNI.delete_VideoFigureStretch(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
     MethodCollector.o(29903);
  }

  @Override
  protected void finalize() {
     MethodCollector.i(29902);
          delete();
          
            MethodCollector.o(29902);
  }

}
