/*
 * Wraps a native PointParam, which is also an ActionParam. The constructor passes the base-class
 * address from PointParam_SWIGUpcast to ActionParam and keeps the derived address in its own
 * swigCPtr. delete frees the derived object if Java owns it and then hands over to the base class.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class PointParam extends ActionParam {
  private transient long swigCPtr;
  protected PointParam(long cPtr, boolean cMemoryOwn) {
    // The base class must receive the upcast address, not cPtr itself, because its native calls
    // expect a base-class pointer.
    super(PointParamModuleJNI.PointParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(26975);
    swigCPtr = cPtr;
    MethodCollector.o(26975);
  }
  protected static long getCPtr(PointParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  @Override
  public synchronized void delete() {
    MethodCollector.i(26977);
    if (swigCPtr != 0) {
      // The inherited swigCMemOwn flag is cleared here, before super.delete runs.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        PointParamModuleJNI.delete_PointParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(26977);
  }
  @Override
  protected void finalize() {
    MethodCollector.i(26976);
    delete();
    MethodCollector.o(26976);
  }
  public PointParam() {
    this(PointParamModuleJNI.new_PointParam(), true);
    MethodCollector.i(26978);
    MethodCollector.o(26978);
  }
}
