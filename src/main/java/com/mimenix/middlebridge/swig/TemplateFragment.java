/*
 * Wraps a native template fragment; the public constructor allocates one and owns it, and delete
 * or finalize frees it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TemplateFragment {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected TemplateFragment(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public synchronized void delete() {
    MethodCollector.i(27451);
    if (swigCPtr != 0) {
      // Clearing the flag before the native free keeps a later finalize from freeing it again.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TemplateModuleJNI.delete_TemplateFragment(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(27451);
  }

  protected void finalize() {
    MethodCollector.i(27450);
    delete();
    MethodCollector.o(27450);
  }

  public TemplateFragment() {
    this(TemplateModuleJNI.new_TemplateFragment(), true);
    MethodCollector.i(27452);
    MethodCollector.o(27452);
  }
}
