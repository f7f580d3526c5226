/*
 * Subclass wrapper that keeps its own native address while handing the base class an upcast
 * address for the same object. delete frees the object through the subclass destructor, then lets
 * the base class clear its own state.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ValueParam extends ActionParam {
  private transient long swigCPtr;

  protected ValueParam(long cPtr, boolean cMemoryOwn) {
    // The base receives the upcast address because super must run first; the collector call can
    // only follow it.
    super(ValueParamModuleJNI.ValueParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(27789);
    swigCPtr = cPtr;
    MethodCollector.o(27789);
  }

  public ValueParam() {
    this(ValueParamModuleJNI.new_ValueParam(), true);
    MethodCollector.i(27792);
    MethodCollector.o(27792);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27790);
    delete();
    MethodCollector.o(27790);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(27791);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // swigCMemOwn is inherited, and it is already false here when super.delete runs.
        swigCMemOwn = false;
        ValueParamModuleJNI.delete_ValueParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27791);
  }

}
