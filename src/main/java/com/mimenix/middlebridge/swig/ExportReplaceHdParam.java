/*
 * Java handle over a native ExportReplaceHdParam that is an ActionParam. The public constructor
 * allocates the native object and owns it. delete frees it at most once, whether it is called
 * directly or from finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ExportReplaceHdParam extends ActionParam {
  private transient long swigCPtr;

  public ExportReplaceHdParam() {
    this(ExportReplaceHdParamModuleJNI.new_ExportReplaceHdParam(), true);
    MethodCollector.i(25961);
    MethodCollector.o(25961);
  }

  protected ExportReplaceHdParam(long cPtr, boolean own) {
    // The upcast pointer goes to the ActionParam base, while swigCPtr keeps the subclass pointer
    // for this class's own native calls.
    super(ExportReplaceHdParamModuleJNI.ExportReplaceHdParam_SWIGUpcast(cPtr), own);
    MethodCollector.i(25958);
    swigCPtr = cPtr;
    MethodCollector.o(25958);
  }

  @Override
  public void delete() {
    synchronized (this) {
      MethodCollector.i(25960);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          ExportReplaceHdParamModuleJNI.delete_ExportReplaceHdParam(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
      MethodCollector.o(25960);
    }
  }

  protected void finalize() {
    MethodCollector.i(25959);
    delete();
    MethodCollector.o(25959);
  }

}
