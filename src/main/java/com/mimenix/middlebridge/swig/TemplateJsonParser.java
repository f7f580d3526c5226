/*
 * Holds a native JSON parser pointer and frees it through delete or finalize only while the
 * pointer is nonzero and owned.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TemplateJsonParser {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public synchronized void delete() {
    MethodCollector.i(27454);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TemplateModuleJNI.delete_TemplateJsonParser(swigCPtr);
      }
      // Zeroing the pointer makes any later delete, including the one from finalize, do nothing.
      swigCPtr = 0;
    }
    MethodCollector.o(27454);
  }

  protected void finalize() {
    MethodCollector.i(27453);
    delete();
    MethodCollector.o(27453);
  }
}
