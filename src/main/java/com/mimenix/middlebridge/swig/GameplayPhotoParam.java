/*
 * Java handle to a native GameplayPhotoParam that is also an ActionParam. The public constructor
 * creates and owns a native instance. delete() releases this class's part and then calls
 * ActionParam.delete().
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class GameplayPhotoParam extends ActionParam {
  private transient long swigCPtr;

  protected GameplayPhotoParam(long cPtr, boolean cMemoryOwn) {
    // The base class gets the address converted by GameplayPhotoParam_SWIGUpcast; this class keeps
    // the unconverted address for delete_GameplayPhotoParam.
    super(GameplayPhotoParamModuleJNI.GameplayPhotoParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(26024);
    swigCPtr = cPtr;
    MethodCollector.o(26024);
  }

  public GameplayPhotoParam() {
    this(GameplayPhotoParamModuleJNI.new_GameplayPhotoParam(), true);
    MethodCollector.i(26027);
    MethodCollector.o(26027);
  }

  public synchronized void delete() {
    MethodCollector.i(26026);
    if (swigCPtr != 0) {
      // swigCMemOwn is inherited from ActionParam, so clearing it here also changes what
      // super.delete() reads.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GameplayPhotoParamModuleJNI.delete_GameplayPhotoParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(26026);
  }

  protected void finalize() {
    MethodCollector.i(26025);
    delete();
    MethodCollector.o(26025);
  }

}
