/*
 * delete frees the native object through MigrationModuleJNI only while swigCMemOwn is set and
 * zeroes any nonzero pointer; finalize runs delete, which does nothing once the pointer is zero.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MigrationConfigInject {
  private transient boolean swigCMemOwn;

  private transient long swigCPtr;

  public void delete() {
    synchronized (this) {
      MethodCollector.i(26751);
      if (this.swigCPtr != 0L) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          MigrationModuleJNI.delete_MigrationConfigInject(this.swigCPtr);
        }
        this.swigCPtr = 0;
      }
      MethodCollector.o(26751);
      return;
    }
  }

  protected void finalize() {
    MethodCollector.i(26750);
    delete();
    MethodCollector.o(26750);
  }
}
