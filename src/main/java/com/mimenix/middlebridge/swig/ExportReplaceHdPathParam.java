/*
 * Java handle over a native ExportReplaceHdPathParam, an ActionParam subtype. It owns the native
 * object when built through the public constructor. delete releases it once, then zeroes the
 * pointer so later calls and finalize skip the native free.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ExportReplaceHdPathParam extends ActionParam {
  private transient long swigCPtr;

  public ExportReplaceHdPathParam() {
    this(ExportReplaceHdPathParamModuleJNI.new_ExportReplaceHdPathParam(), true);
    MethodCollector.i(25965);
    MethodCollector.o(25965);
  }

  protected ExportReplaceHdPathParam(long cPtr, boolean own) {
    super(ExportReplaceHdPathParamModuleJNI.ExportReplaceHdPathParam_SWIGUpcast(cPtr), own);
    MethodCollector.i(25962);
    swigCPtr = cPtr;
    MethodCollector.o(25962);
  }

  /**
   * Returns 0 for a null wrapper, so null maps to a null native pointer. It also returns 0 after
   * delete has zeroed swigCPtr.
   */
  protected static long getCPtr(ExportReplaceHdPathParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void delete() {
    synchronized (this) {
      MethodCollector.i(25964);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          ExportReplaceHdPathParamModuleJNI.delete_ExportReplaceHdPathParam(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(25964);
    }
  }

  protected void finalize() {
    MethodCollector.i(25963);
    delete();
    MethodCollector.o(25963);
  }

}
