/*
 * Releases a native handle: delete frees it through LVVEModuleJNI only when swigCMemOwn is set,
 * then zeroes the pointer, and finalize calls delete, which does nothing once the pointer is zero.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MediaUtils {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public void delete() {
    synchronized(this) {
      MethodCollector.i(26722);
      if (swigCPtr != 0L) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          LVVEModuleJNI.delete_MediaUtils(swigCPtr);
        }
        swigCPtr = 0;
      }
      MethodCollector.o(26722);
    }
  }

  protected void finalize() {
    MethodCollector.i(26721);
    delete();
    MethodCollector.o(26721);
  }

}
