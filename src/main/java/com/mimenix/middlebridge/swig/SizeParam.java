/*
 * Wraps a native size parameter for actions, with width and height written through
 * SizeParamModuleJNI. The constructor gives ActionParam the upcast base pointer under the same
 * ownership flag and keeps the derived pointer here. delete() frees this level first, then lets
 * ActionParam run its own cleanup.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SizeParam extends ActionParam {
  private transient long swigCPtr;

  public SizeParam() {
    this(SizeParamModuleJNI.new_SizeParam(), true);
    MethodCollector.i(27347);
    MethodCollector.o(27347);
  }

  protected SizeParam(long j, boolean z) {
    super(SizeParamModuleJNI.SizeParam_SWIGUpcast(j), z);
    MethodCollector.i(27342);
    this.swigCPtr = j;
    MethodCollector.o(27342);
  }

  public synchronized void delete() {
    MethodCollector.i(27344);
    long j = this.swigCPtr;
    if (j != 0) {
      // Only an owning wrapper frees the native object, and the flag is cleared first so a second
      // call from finalize() cannot free it twice.
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        SizeParamModuleJNI.delete_SizeParam(j);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27344);
  }

  protected void finalize() {
    MethodCollector.i(27343);
    delete();
    MethodCollector.o(27343);
  }

  public void setHeight(int i) {
    MethodCollector.i(27346);
    SizeParamModuleJNI.SizeParam_height_set(this.swigCPtr, this, i);
    MethodCollector.o(27346);
  }

  public void setWidth(int i) {
    MethodCollector.i(27345);
    SizeParamModuleJNI.SizeParam_width_set(this.swigCPtr, this, i);
    MethodCollector.o(27345);
  }
}
