/*
 * Java handle to a native GameplayCommonParam that is also an ActionParam. The public constructor
 * creates and owns a native instance. delete() releases this class's part and then calls
 * ActionParam.delete().
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class GameplayCommonParam extends ActionParam {
  private transient long swigCPtr;

  protected GameplayCommonParam(long cPtr, boolean cMemoryOwn) {
    // The base class gets the address converted by GameplayCommonParam_SWIGUpcast; this class
    // keeps the unconverted address for delete_GameplayCommonParam.
    super(GameplayCommonParamModuleJNI.GameplayCommonParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(26017);
    swigCPtr = cPtr;
    MethodCollector.o(26017);
  }

  public GameplayCommonParam() {
    this(GameplayCommonParamModuleJNI.new_GameplayCommonParam(), true);
    MethodCollector.i(26020);
    MethodCollector.o(26020);
  }

  public synchronized void delete() {
    MethodCollector.i(26019);
    if (swigCPtr != 0) {
      // swigCMemOwn is inherited from ActionParam, so clearing it here also changes what
      // super.delete() reads.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GameplayCommonParamModuleJNI.delete_GameplayCommonParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(26019);
  }

  protected void finalize() {
    MethodCollector.i(26018);
    delete();
    MethodCollector.o(26018);
  }

}
