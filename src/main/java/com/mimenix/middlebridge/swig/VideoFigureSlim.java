/*
 * Java handle for a native figure-slim parameter object. It holds the object's address in swigCPtr
 * and frees the native object through delete() or finalize().
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoFigureSlim extends ActionParam {
  private transient long swigCPtr;

  public VideoFigureSlim() {
    this(VideoFigureSlimModuleJNI.new_VideoFigureSlim(), true);
     MethodCollector.i(29900);
          
            MethodCollector.o(29900);
  }

  protected VideoFigureSlim(long cPtr, boolean cMemoryOwn) {
    super(VideoFigureSlimModuleJNI.VideoFigureSlim_SWIGUpcast(cPtr), cMemoryOwn);
     MethodCollector.i(29897);
          // Kept apart from the address ActionParam received, since delete_VideoFigureSlim is
          // called with this one.
          swigCPtr = cPtr;
          
            MethodCollector.o(29897);
  }

  @Override
  public synchronized void delete() {
     MethodCollector.i(29899);
          if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VideoFigureSlimModuleJNI.delete_VideoFigureSlim(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
     MethodCollector.o(29899);
  }

  @Override
  protected void finalize() {
     MethodCollector.i(29898);
          // Reuses delete(), whose zero-address check makes this harmless when delete() already
          // ran.
          delete();
          
            MethodCollector.o(29898);
  }

}
