/*
 * Wraps a native ProjectAddParam, which is also an ActionParam. The constructor passes the upcast
 * base address to ActionParam and keeps the derived address in swigCPtr. delete frees the derived
 * object once when Java owns it, then lets the base class release its part.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ProjectAddParam extends ActionParam {
  private transient long swigCPtr;
  protected ProjectAddParam(long cPtr, boolean cMemoryOwn) {
    // The base class gets the address converted for ActionParam, not the derived cPtr.
    super(ProjectAddParamModuleJNI.ProjectAddParam_SWIGUpcast(cPtr), cMemoryOwn);
    MethodCollector.i(26983);
    swigCPtr = cPtr;
    MethodCollector.o(26983);
  }
  @Override
  public synchronized void delete() {
    MethodCollector.i(26985);
    if (swigCPtr != 0) {
      // The inherited ownership flag is cleared before super.delete runs.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ProjectAddParamModuleJNI.delete_ProjectAddParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(26985);
  }
  @Override
  protected void finalize() {
    MethodCollector.i(26984);
    delete();
    MethodCollector.o(26984);
  }
  public ProjectAddParam() {
    this(ProjectAddParamModuleJNI.new_ProjectAddParam(), true);
    MethodCollector.i(26986);
    MethodCollector.o(26986);
  }
}
