/*
 * Wraps a native text-info object reached through a smart pointer: the constructor gives Node the
 * upcast address, keeps the raw one with its ownership flag, and delete, called directly or from
 * finalize, frees native memory at most once before Node releases its handle.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ArticleVideoTextInfo extends Node {
  private transient long swigCPtr;
  private transient boolean ownsMemory;

  protected ArticleVideoTextInfo(long ptr, boolean own) {
    super(ArticleVideoTextInfoModuleJNI.ArticleVideoTextInfo_SWIGSmartPtrUpcast(ptr), true);
    MethodCollector.i(25656);
    this.swigCPtr = ptr;
    this.ownsMemory = own;
    MethodCollector.o(25656);
  }

  protected static long getCPtr(ArticleVideoTextInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    MethodCollector.i(25657);
    delete();
    MethodCollector.o(25657);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(25658);
    if (swigCPtr != 0) {
      if (ownsMemory) {
        // Clearing the flag first means a repeated delete skips the native free.
        ownsMemory = false;
        ArticleVideoTextInfoModuleJNI.delete_ArticleVideoTextInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25658);
  }

}
