/*
 * Java handle for a native object that carries one string value, built on ActionParam's pointer
 * handling.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class StringValueParam extends ActionParam {
  /**
   * Zero means the object has been released, and the check in delete() then turns later calls into
   * no-ops apart from super.delete().
   */
  private transient long swigCPtr;

  public StringValueParam() {
    this(StringValueParamModuleJNI.new_StringValueParam(), true);
    MethodCollector.i(27399);
    MethodCollector.o(27399);
  }

  protected StringValueParam(long cPtr, boolean cMemoryOwn) {
    super(StringValueParamModuleJNI.StringValueParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(27396);
    this.swigCPtr = cPtr;
    MethodCollector.o(27396);
  }

  @Override
  public void delete() {
    synchronized (this) {
      MethodCollector.i(27398);
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          StringValueParamModuleJNI.delete_StringValueParam(this.swigCPtr);
        }
        this.swigCPtr = 0L;
      }
      // This runs whether or not the wrapper owned the memory, so the base class clears its own
      // copy of the address as well.
      super.delete();
      MethodCollector.o(27398);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27397);
    delete();
    MethodCollector.o(27397);
  }
}
