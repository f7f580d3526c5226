/*
 * Java handle for a native enhance parameter object. The public constructor allocates it and takes
 * ownership; the protected one adopts an existing address.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoEnhanceParam extends ActionParam {
  private transient long swigCPtr;

  public VideoEnhanceParam() {
    this(VideoEnhanceParamModuleJNI.new_VideoEnhanceParam(), true);
     MethodCollector.i(29896);
          
            MethodCollector.o(29896);
  }

  protected VideoEnhanceParam(long cPtr, boolean cMemoryOwn) {
    super(VideoEnhanceParamModuleJNI.VideoEnhanceParam_SWIGUpcast(cPtr), cMemoryOwn);
     MethodCollector.i(29893);
          swigCPtr = cPtr;
          
            MethodCollector.o(29893);
  }

  @Override
  public synchronized void delete() {
     MethodCollector.i(29895);
          // A zero swigCPtr means the object was already released, so only ActionParam's cleanup
          // runs. The method is synchronized, so two threads cannot both free it.
          if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VideoEnhanceParamModuleJNI.delete_VideoEnhanceParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
     MethodCollector.o(29895);
  }

  @Override
  protected void finalize() {
     MethodCollector.i(29894);
          delete();
          
            MethodCollector.o(29894);
  }

}
