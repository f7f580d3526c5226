/*
 * Java handle for a native chroma parameter that combines color, path, intensity and shadow
 * values. The wrapper owns what it creates and frees it in delete, which finalize also calls.
 * After that it passes on to ActionParam's own cleanup.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ChromaParam extends ActionParam {
  private transient long swigCPtr;

  /**
   * Wraps an existing native address. cMemoryOwn decides whether delete frees it, and the base
   * class receives the address after the ActionParam upcast.
   */
  protected ChromaParam(long cPtr, boolean cMemoryOwn) {
    super(ChromaParamModuleJNI.ChromaParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(25777);
    this.swigCPtr = cPtr;
    MethodCollector.o(25777);
  }

  public ChromaParam() {
    this(ChromaParamModuleJNI.new_ChromaParam(), true);
    MethodCollector.i(25780);
    MethodCollector.o(25780);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  protected void finalize() {
    MethodCollector.i(25778);
    delete();
    MethodCollector.o(25778);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  public synchronized void delete() {
    MethodCollector.i(25779);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        ChromaParamModuleJNI.delete_ChromaParam(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25779);
  }
}
