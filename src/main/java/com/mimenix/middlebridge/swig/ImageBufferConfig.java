/*
 * Java proxy for a native buffer-config object from LVVEModuleJNI. The no-argument constructor
 * allocates the object and takes ownership. The protected constructor wraps an existing address
 * with an ownership flag chosen by the caller. delete, which finalize also reaches, frees the
 * object at most once while it is owned and then zeroes swigCPtr.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ImageBufferConfig {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ImageBufferConfig(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }

  public void delete() {
    synchronized (this) {
      MethodCollector.i(26152);
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          LVVEModuleJNI.delete_ImageBufferConfig(this.swigCPtr);
        }
        this.swigCPtr = 0;
      }
      MethodCollector.o(26152);
    }
  }

  protected void finalize() {
    MethodCollector.i(26151);
    delete();
    MethodCollector.o(26151);
  }

  public ImageBufferConfig() {
    this(LVVEModuleJNI.new_ImageBufferConfig(), true);
    MethodCollector.i(26153);
    MethodCollector.o(26153);
  }
}
