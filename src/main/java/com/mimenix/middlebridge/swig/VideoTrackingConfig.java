/*
 * Node subclass for a native VideoTrackingConfig. Its delete() frees the native object only when
 * an address is held and owned, then delegates to Node.delete().
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VideoTrackingConfig extends Node {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  /**
   * Gives Node a zero address without ownership, so construction allocates nothing natively.
   */
  protected VideoTrackingConfig() {
    super(0, false);
  }

  public synchronized void delete() {
    MethodCollector.i(29977);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VideoTrackingConfigModuleJNI.delete_VideoTrackingConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(29977);
  }

  protected void finalize() {
    MethodCollector.i(29976);
    delete();
    MethodCollector.o(29976);
  }


}
