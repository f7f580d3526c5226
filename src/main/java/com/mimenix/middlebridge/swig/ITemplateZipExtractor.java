/*
 * Java handle for a native object that is freed through TemplateModuleJNI. finalize routes to
 * delete, which frees the object only while swigCMemOwn is set and then zeroes swigCPtr, so repeat
 * calls do nothing. swigCMemOwn is protected, so subclasses can change ownership.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ITemplateZipExtractor {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public void delete() {
    synchronized (this) {
      MethodCollector.i(26141);
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          TemplateModuleJNI.delete_ITemplateZipExtractor(this.swigCPtr);
        }
        this.swigCPtr = 0;
      }
      MethodCollector.o(26141);
    }
  }

  protected void finalize() {
    MethodCollector.i(26140);
    delete();
    MethodCollector.o(26140);
  }
}
