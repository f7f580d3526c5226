/*
 * Java proxy for a native zip fetcher that supports SWIG directors. The public constructor
 * allocates the native object and connects this Java instance, so native code can call back into
 * Java subclass overrides. fetch sends a string to native code and wraps the returned result in a
 * TemplateResultString that is handed ownership. cancel forwards directly to native code.
 * swigTakeOwnership and swigReleaseOwnership move ownership, and delete frees the native object
 * only while Java owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ITemplateZipFetcher {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected ITemplateZipFetcher(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }

  protected static long getCPtr(ITemplateZipFetcher iTemplateZipFetcher) {
    if (iTemplateZipFetcher == null) {
      return 0;
    }
    return iTemplateZipFetcher.swigCPtr;
  }

  public void delete() {
    synchronized (this) {
      MethodCollector.i(26143);
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          TemplateModuleJNI.delete_ITemplateZipFetcher(this.swigCPtr);
        }
        this.swigCPtr = 0;
      }
      MethodCollector.o(26143);
    }
  }

  protected void finalize() {
    MethodCollector.i(26142);
    delete();
    MethodCollector.o(26142);
  }

  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(26147);
    SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(26147);
    return voidPointer;
  }

  /**
   * Ownership is cleared before delete runs, so delete only zeroes swigCPtr and never frees the
   * native object.
   */
  protected void swigDirectorDisconnect() {
    MethodCollector.i(26144);
    swigSetCMemOwn(false);
    delete();
    MethodCollector.o(26144);
  }

  /**
   * Clears the Java flag and passes false to the native change_ownership call. After this, delete
   * only zeroes the pointer.
   */
  public void swigReleaseOwnership() {
    MethodCollector.i(26145);
    swigSetCMemOwn(false);
    TemplateModuleJNI.ITemplateZipFetcher_change_ownership(this, this.swigCPtr, false);
    MethodCollector.o(26145);
  }

  protected void swigSetCMemOwn(boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
  }

  /**
   * Sets the Java flag and passes true to the native change_ownership call, so a later delete
   * frees the native object.
   */
  public void swigTakeOwnership() {
    MethodCollector.i(26146);
    swigSetCMemOwn(true);
    TemplateModuleJNI.ITemplateZipFetcher_change_ownership(this, this.swigCPtr, true);
    MethodCollector.o(26146);
  }

  /**
   * The native object is allocated and owned first, and only then connected as a director. The
   * connect call needs the swigCPtr that the delegated constructor has just stored.
   */
  public ITemplateZipFetcher() {
    this(TemplateModuleJNI.new_ITemplateZipFetcher(), true);
    MethodCollector.i(26150);
    TemplateModuleJNI.ITemplateZipFetcher_director_connect(this, this.swigCPtr, true, false);
    MethodCollector.o(26150);
  }

  public TemplateResultString fetch(String str) {
    MethodCollector.i(26148);
    TemplateResultString templateResultString = new TemplateResultString(TemplateModuleJNI.ITemplateZipFetcher_fetch(this.swigCPtr, this, str), true);
    MethodCollector.o(26148);
    return templateResultString;
  }

  public void cancel() {
    MethodCollector.i(26149);
    TemplateModuleJNI.ITemplateZipFetcher_cancel(this.swigCPtr, this);
    MethodCollector.o(26149);
  }
}
