/*
 * Java handle for a native UpdateGroupCheckParam. finalize falls back to delete, which frees the
 * native object at most once and only when this handle owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class UpdateGroupCheckParam extends ActionParam {
  private transient long swigCPtr;
  
  /**
   * Adopts cPtr as is. With cMemoryOwn false, the native object is never freed from here.
   */
  protected UpdateGroupCheckParam(long cPtr, boolean cMemoryOwn) {
    super(UpdateGroupCheckParamModuleJNI.UpdateGroupCheckParam_SWIGUpcast(cPtr), cMemoryOwn);MethodCollector.i(27693);
    swigCPtr = cPtr;
    MethodCollector.o(27693);}
  
  public UpdateGroupCheckParam() {
    this(UpdateGroupCheckParamModuleJNI.new_UpdateGroupCheckParam(), true);
    MethodCollector.i(27696);
    MethodCollector.o(27696);}
  
  /**
   * A second call skips the native free because swigCPtr is 0, but it still reaches
   * super.delete().
   */
  public void delete() {MethodCollector.i(27695);
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          UpdateGroupCheckParamModuleJNI.delete_UpdateGroupCheckParam(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
    }
    MethodCollector.o(27695);}
  
  protected void finalize() {MethodCollector.i(27694);
    delete();
    MethodCollector.o(27694);}
  
}
