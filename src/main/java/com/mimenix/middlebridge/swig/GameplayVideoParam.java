/*
 * Java handle to a native GameplayVideoParam that is also an ActionParam. The public constructor
 * creates and owns a native instance. delete() releases this class's part and then calls
 * ActionParam.delete().
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class GameplayVideoParam extends ActionParam {
  private transient long swigCPtr;

  protected GameplayVideoParam(long cPtr, boolean cMemoryOwn) {
    // The base class gets the address converted by GameplayVideoParam_SWIGUpcast; this class keeps
    // the unconverted address for delete_GameplayVideoParam.
    super(GameplayVideoParamModuleJNI.GameplayVideoParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(26028);
    swigCPtr = cPtr;
    MethodCollector.o(26028);
  }

  public GameplayVideoParam() {
    this(GameplayVideoParamModuleJNI.new_GameplayVideoParam(), true);
    MethodCollector.i(26031);
    MethodCollector.o(26031);
  }

  public synchronized void delete() {
    MethodCollector.i(26030);
    if (swigCPtr != 0) {
      // swigCMemOwn is inherited from ActionParam, so clearing it here also changes what
      // super.delete() reads.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GameplayVideoParamModuleJNI.delete_GameplayVideoParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(26030);
  }

  protected void finalize() {
    MethodCollector.i(26029);
    delete();
    MethodCollector.o(26029);
  }

}
