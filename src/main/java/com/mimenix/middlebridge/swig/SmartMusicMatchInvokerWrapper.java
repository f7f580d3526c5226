/*
 * Wraps a native invoker object that is connected back to its Java instance, so native code can
 * reach this wrapper. invoke() hands a Draft's pointer to the native side and wraps the map that
 * comes back. The owned native pointer is freed once, by delete() or finalize().
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SmartMusicMatchInvokerWrapper {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public SmartMusicMatchInvokerWrapper() {
    this(TemplateModuleJNI.new_SmartMusicMatchInvokerWrapper(), true);
    MethodCollector.i(27350);
    // Must run after this(...), which stores swigCPtr. Wrappers built through the protected
    // constructor skip this connection.
    TemplateModuleJNI.SmartMusicMatchInvokerWrapper_director_connect(this, this.swigCPtr, true, false);
    MethodCollector.o(27350);
  }

  protected SmartMusicMatchInvokerWrapper(long j, boolean z) {
    this.swigCMemOwn = z;
    this.swigCPtr = j;
  }

  protected MapOfStringString invoke(Draft draft) {
    MethodCollector.i(27351);
    // The map is wrapped with ownership true, so its native memory belongs to the returned
    // MapOfStringString.
    MapOfStringString mapOfStringString = new MapOfStringString(TemplateModuleJNI.SmartMusicMatchInvokerWrapper_onInvoke(this.swigCPtr, this, Draft.getCPtr(draft), draft), true);
    MethodCollector.o(27351);
    return mapOfStringString;
  }

  public synchronized void delete() {
    MethodCollector.i(27349);
    long j = this.swigCPtr;
    if (j != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        TemplateModuleJNI.delete_SmartMusicMatchInvokerWrapper(j);
      }
      this.swigCPtr = 0;
    }
    MethodCollector.o(27349);
  }

  protected void finalize() {
    MethodCollector.i(27348);
    delete();
    MethodCollector.o(27348);
  }
}
