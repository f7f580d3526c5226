/*
 * Java handle over a native FixPathNonExistsParams that is an ActionParam. The public constructor
 * allocates and owns it. delete frees it once, zeroes the pointer, and always lets ActionParam
 * release its part.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class FixPathNonExistsParams extends ActionParam {
  private transient long swigCPtr;

  public FixPathNonExistsParams() {
    this(FixPathNonExistsParamsModuleJNI.new_FixPathNonExistsParams(), true);
    MethodCollector.i(25989);
    MethodCollector.o(25989);
  }

  protected FixPathNonExistsParams(long cPtr, boolean own) {
    // ActionParam receives the upcast pointer, while swigCPtr keeps the subclass pointer used by
    // this class's native calls.
    super(FixPathNonExistsParamsModuleJNI.FixPathNonExistsParams_SWIGUpcast(cPtr), own);
    MethodCollector.i(25986);
    swigCPtr = cPtr;
    MethodCollector.o(25986);
  }

  @Override
  public void delete() {
    synchronized (this) {
      MethodCollector.i(25988);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          FixPathNonExistsParamsModuleJNI.delete_FixPathNonExistsParams(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(25988);
    }
  }

  protected void finalize() {
    MethodCollector.i(25987);
    delete();
    MethodCollector.o(25987);
  }

}
