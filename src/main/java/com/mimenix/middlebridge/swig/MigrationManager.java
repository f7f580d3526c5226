/*
 * delete frees the native manager through MigrationModuleJNI only while swigCMemOwn is set,
 * clearing the flag first, then zeroes the pointer; finalize calls delete, which does nothing once
 * the pointer is zero.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MigrationManager {
  private transient long swigCPtr;

  protected transient boolean swigCMemOwn;

  public void delete() {
    synchronized (this) {
      MethodCollector.i(26753);
      if (this.swigCPtr != 0L) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          MigrationModuleJNI.delete_MigrationManager(this.swigCPtr);
        }
        this.swigCPtr = 0;
      }
      MethodCollector.o(26753);
      return;
    }
  }

  protected void finalize() {
    MethodCollector.i(26752);
    delete();
    MethodCollector.o(26752);
  }
}
