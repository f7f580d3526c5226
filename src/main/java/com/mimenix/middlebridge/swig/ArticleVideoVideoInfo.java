/*
 * Wraps a native video-info object through a smart pointer; the constructor passes Node the upcast
 * address and true, while this class keeps the raw address and its own ownership flag.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ArticleVideoVideoInfo extends Node {
  private transient long swigCPtr;
  private transient boolean ownsMemory;

  protected ArticleVideoVideoInfo(long ptr, boolean own) {
    super(ArticleVideoVideoInfoModuleJNI.ArticleVideoVideoInfo_SWIGSmartPtrUpcast(ptr), true);
    MethodCollector.i(25659);
    this.swigCPtr = ptr;
    this.ownsMemory = own;
    MethodCollector.o(25659);
  }

  protected static long getCPtr(ArticleVideoVideoInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    MethodCollector.i(25660);
    delete();
    MethodCollector.o(25660);
  }

  @Override
  public synchronized void delete() {
    MethodCollector.i(25661);
    // A zero address means delete already ran, so repeated calls, including the one from finalize,
    // only reach Node's delete.
    if (swigCPtr != 0) {
      if (ownsMemory) {
        ownsMemory = false;
        ArticleVideoVideoInfoModuleJNI.delete_ArticleVideoVideoInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(25661);
  }

}
