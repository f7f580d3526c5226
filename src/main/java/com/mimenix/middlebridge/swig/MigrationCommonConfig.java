/*
 * Wraps a native migration config. The public constructor creates it and marks it owned, and the
 * protected one adopts a pointer with ownership chosen by the caller. delete frees the object
 * through MigrationModuleJNI only when it is owned, then zeroes the pointer, and finalize calls
 * delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MigrationCommonConfig {
  private transient long swigCPtr;

  protected transient boolean swigCMemOwn;

  public MigrationCommonConfig() {
    this(MigrationModuleJNI.new_MigrationCommonConfig(), true);
    MethodCollector.i(26749);
    MethodCollector.o(26749);
  }

  protected MigrationCommonConfig(long paramLong, boolean paramBoolean) {
    this.swigCMemOwn = paramBoolean;
    this.swigCPtr = paramLong;
  }

  public void delete() {
    synchronized (this) {
      MethodCollector.i(26748);
      if (this.swigCPtr != 0L) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          MigrationModuleJNI.delete_MigrationCommonConfig(this.swigCPtr);
        }
        this.swigCPtr = 0;
      }
      MethodCollector.o(26748);
      return;
    }
  }

  protected void finalize() {
    MethodCollector.i(26747);
    delete();
    MethodCollector.o(26747);
  }
}
