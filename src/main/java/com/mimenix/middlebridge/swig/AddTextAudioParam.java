/*
 * Java handle for a native text-audio action parameter on ActionParam. It uses the same
 * owned-delete pattern as its siblings and adds a static getCPtr that exposes the stored native
 * address.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AddTextAudioParam extends ActionParam {
  private transient long swigCPtr;

  protected AddTextAudioParam(long j, boolean z) {
    super(AddTextAudioParamModuleJNI.AddTextAudioParam_SWIGUpcast(j), z);
    MethodCollector.i(25568);
    this.swigCPtr = j;
    MethodCollector.o(25568);
  }

  public AddTextAudioParam() {
    this(AddTextAudioParamModuleJNI.new_AddTextAudioParam(), true);
    MethodCollector.i(25571);
    MethodCollector.o(25571);
  }

  protected void finalize() {
    MethodCollector.i(25569);
    delete();
    MethodCollector.o(25569);
  }

  @Override // com.mimenix.middlebridge.swig.ActionParam
  public synchronized void delete() {
    MethodCollector.i(25570);
    long j = this.swigCPtr;
    if (j != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        AddTextAudioParamModuleJNI.delete_AddTextAudioParam(j);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25570);
  }

  /**
   * Gives other classes in the package the raw address to pass into native calls. A null wrapper
   * maps to 0, and so does a wrapper after delete, since delete zeroes swigCPtr.
   */
  protected static long getCPtr(AddTextAudioParam addTextAudioParam) {
    if (addTextAudioParam == null) {
      return 0;
    }
    return addTextAudioParam.swigCPtr;
  }
}
