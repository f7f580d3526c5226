/*
 * Java proxy for a native publisher-fetcher object that holds several native callback slots. Each
 * slot is exposed as a getter/setter pair over opaque SWIGTYPE pointer wrappers. Outside the
 * package and subclasses, instances come from the static create factory, which returns null when
 * native creation yields address 0; otherwise the proxy owns its native object. Getters wrap the
 * native callback address with ownership false, and setters pass only the raw address of a
 * caller-held wrapper down to native code. delete and finalize release the owned native object at
 * most once.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ITemplatePublisherFetcher {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  /**
   * Wraps an existing native address as given. swigCMemOwn decides whether delete will free it.
   */
  protected ITemplatePublisherFetcher(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }

  /**
   * Returns null instead of a proxy around address 0. Otherwise the proxy is built with ownership
   * true, so delete or finalization frees the native object.
   */
  public static ITemplatePublisherFetcher create() {
    MethodCollector.i(26139);
    long cPtr = TemplateModuleJNI.ITemplatePublisherFetcher_create();
    ITemplatePublisherFetcher iTemplatePublisherFetcher = cPtr == 0 ? null : new ITemplatePublisherFetcher(cPtr, true);
    MethodCollector.o(26139);
    return iTemplatePublisherFetcher;
  }

  /**
   * Null-safe conversion used before handing a proxy to native code: a null proxy maps to address
   * 0.
   */
  protected static long getCPtr(ITemplatePublisherFetcher iTemplatePublisherFetcher) {
    if (iTemplatePublisherFetcher == null) {
      return 0;
    }
    return iTemplatePublisherFetcher.swigCPtr;
  }

  /**
   * Synchronized so concurrent delete and finalize calls cannot both free the native object.
   * swigCMemOwn is cleared before the native delete and swigCPtr is zeroed afterward. For example,
   * a second delete finds swigCPtr == 0 and goes straight to the exit marker.
   */
  public void delete() {
    synchronized (this) {
      MethodCollector.i(26125);
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          TemplateModuleJNI.delete_ITemplatePublisherFetcher(this.swigCPtr);
        }
        this.swigCPtr = 0;
      }
      MethodCollector.o(26125);
    }
  }

  /**
   * Runs delete when the collector reclaims the proxy, so an owned native object that was never
   * deleted is still freed. After an explicit delete this does nothing.
   */
  protected void finalize() {
    MethodCollector.i(26124);
    delete();
    MethodCollector.o(26124);
  }

  /**
   * Each call builds a new wrapper with ownership false around the native pre-action callback
   * address. Dropping or deleting that wrapper is therefore not tied to this proxy's ownership.
   */
  public SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_std__shared_ptrT_lvve__ResultCompletionT_bool_t_t_const_RF_t GetPreAction() {
    MethodCollector.i(26128);
    SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_std__shared_ptrT_lvve__ResultCompletionT_bool_t_t_const_RF_t function = new SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_std__shared_ptrT_lvve__ResultCompletionT_bool_t_t_const_RF_t(TemplateModuleJNI.ITemplatePublisherFetcher_GetPreAction(this.swigCPtr, this), false);
    MethodCollector.o(26128);
    return function;
  }

  /**
   * Only the wrapper's raw address is passed to native code. This proxy stores no reference to the
   * Java wrapper, so the caller decides how long it lives.
   */
  public void SetPreAction(SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_std__shared_ptrT_lvve__ResultCompletionT_bool_t_t_const_RF_t function) {
    MethodCollector.i(26127);
    TemplateModuleJNI.ITemplatePublisherFetcher_SetPreAction(this.swigCPtr, this, SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_std__shared_ptrT_lvve__ResultCompletionT_bool_t_t_const_RF_t.getCPtr(function));
    MethodCollector.o(26127);
  }

  /**
   * Changes only the Java-side flag. No native call is made here, so delete is the only thing it
   * affects.
   */
  protected void swigSetCMemOwn(boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
  }

  /**
   * Exposes this object's native address as an untyped pointer with ownership false. After delete
   * it wraps 0, because getCPtr reads the zeroed swigCPtr.
   */
  public SWIGTYPE_p_void getVoidPointer() {
    MethodCollector.i(26126);
    SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
    MethodCollector.o(26126);
    return voidPointer;
  }

  /**
   * Same non-owning wrapping as GetPreAction, applied to the game-play resource id fetcher slot.
   */
  public SWIGTYPE_p_std__functionT_std__string_const_fstd__string_const_RF_t getGamePlayResourceIdFetcher() {
    MethodCollector.i(26130);
    SWIGTYPE_p_std__functionT_std__string_const_fstd__string_const_RF_t function = new SWIGTYPE_p_std__functionT_std__string_const_fstd__string_const_RF_t(TemplateModuleJNI.ITemplatePublisherFetcher_getGamePlayResourceIdFetcher(this.swigCPtr, this), false);
    MethodCollector.o(26130);
    return function;
  }

  /**
   * Passes the raw address of the given wrapper to the native setter for the game-play resource id
   * fetcher slot.
   */
  public void setGamePlayResourceIdFetcher(SWIGTYPE_p_std__functionT_std__string_const_fstd__string_const_RF_t function) {
    MethodCollector.i(26129);
    TemplateModuleJNI.ITemplatePublisherFetcher_setGamePlayResourceIdFetcher(this.swigCPtr, this, SWIGTYPE_p_std__functionT_std__string_const_fstd__string_const_RF_t.getCPtr(function));
    MethodCollector.o(26129);
  }

  /**
   * Returns a fresh non-owning wrapper around the current native copy-resource invoker.
   */
  public SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__vectorT_lvve__CopyResourceInfo_t_t_t_const_RF_t getCopyResourceInvoker() {
    MethodCollector.i(26132);
    SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__vectorT_lvve__CopyResourceInfo_t_t_t_const_RF_t function = new SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__vectorT_lvve__CopyResourceInfo_t_t_t_const_RF_t(TemplateModuleJNI.ITemplatePublisherFetcher_getCopyResourceInvoker(this.swigCPtr, this), false);
    MethodCollector.o(26132);
    return function;
  }

  /**
   * Installs the copy-resource invoker by handing its raw wrapper address to native code.
   */
  public void setCopyResourceInvoker(SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__vectorT_lvve__CopyResourceInfo_t_t_t_const_RF_t function) {
    MethodCollector.i(26131);
    TemplateModuleJNI.ITemplatePublisherFetcher_setCopyResourceInvoker(this.swigCPtr, this, SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__vectorT_lvve__CopyResourceInfo_t_t_t_const_RF_t.getCPtr(function));
    MethodCollector.o(26131);
  }

  /**
   * Returns a fresh non-owning wrapper around the current native generate-cover invoker.
   */
  public SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__mapT_std__string_std__string_std__lessT_std__string_t_t_t_t_const_RF_t getGenerateCoverInvoker() {
    MethodCollector.i(26134);
    SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__mapT_std__string_std__string_std__lessT_std__string_t_t_t_t_const_RF_t function = new SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__mapT_std__string_std__string_std__lessT_std__string_t_t_t_t_const_RF_t(TemplateModuleJNI.ITemplatePublisherFetcher_getGenerateCoverInvoker(this.swigCPtr, this), false);
    MethodCollector.o(26134);
    return function;
  }

  /**
   * Installs the generate-cover invoker by handing its raw wrapper address to native code.
   */
  public void setGenerateCoverInvoker(SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__mapT_std__string_std__string_std__lessT_std__string_t_t_t_t_const_RF_t function) {
    MethodCollector.i(26133);
    TemplateModuleJNI.ITemplatePublisherFetcher_setGenerateCoverInvoker(this.swigCPtr, this, SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_lvve__Draft_t_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__mapT_std__string_std__string_std__lessT_std__string_t_t_t_t_const_RF_t.getCPtr(function));
    MethodCollector.o(26133);
  }

  /**
   * Returns a fresh non-owning wrapper around the native lower-version updater callback slot.
   */
  public SWIGTYPE_p_std__functionT_void_fstd__string_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__string_const_t_t_const_RF_t getLowerVersionUpdater() {
    MethodCollector.i(26136);
    SWIGTYPE_p_std__functionT_void_fstd__string_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__string_const_t_t_const_RF_t function = new SWIGTYPE_p_std__functionT_void_fstd__string_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__string_const_t_t_const_RF_t(TemplateModuleJNI.ITemplatePublisherFetcher_getLowerVersionUpdater(this.swigCPtr, this), false);
    MethodCollector.o(26136);
    return function;
  }

  /**
   * Installs the lower-version updater callback by passing its raw wrapper address to native code.
   */
  public void setLowerVersionUpdater(SWIGTYPE_p_std__functionT_void_fstd__string_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__string_const_t_t_const_RF_t function) {
    MethodCollector.i(26135);
    TemplateModuleJNI.ITemplatePublisherFetcher_setLowerVersionUpdater(this.swigCPtr, this, SWIGTYPE_p_std__functionT_void_fstd__string_const_R_std__shared_ptrT_lvve__ResultCompletionT_std__string_const_t_t_const_RF_t.getCPtr(function));
    MethodCollector.o(26135);
  }

  /**
   * Returns a fresh non-owning wrapper around the native smart-music-match invoker.
   */
  public SWIGTYPE_p_std__functionT_std__mapT_std__string_std__string_std__lessT_std__string_t_t_const_fstd__shared_ptrT_lvve__Draft_t_const_RF_t getSmartMusicMatchInvoker() {
    MethodCollector.i(26138);
    SWIGTYPE_p_std__functionT_std__mapT_std__string_std__string_std__lessT_std__string_t_t_const_fstd__shared_ptrT_lvve__Draft_t_const_RF_t function = new SWIGTYPE_p_std__functionT_std__mapT_std__string_std__string_std__lessT_std__string_t_t_const_fstd__shared_ptrT_lvve__Draft_t_const_RF_t(TemplateModuleJNI.ITemplatePublisherFetcher_getSmartMusicMatchInvoker(this.swigCPtr, this), false);
    MethodCollector.o(26138);
    return function;
  }

  /**
   * Installs the smart-music-match invoker by passing its raw wrapper address to native code.
   */
  public void setSmartMusicMatchInvoker(SWIGTYPE_p_std__functionT_std__mapT_std__string_std__string_std__lessT_std__string_t_t_const_fstd__shared_ptrT_lvve__Draft_t_const_RF_t function) {
    MethodCollector.i(26137);
    TemplateModuleJNI.ITemplatePublisherFetcher_setSmartMusicMatchInvoker(this.swigCPtr, this, SWIGTYPE_p_std__functionT_std__mapT_std__string_std__string_std__lessT_std__string_t_t_const_fstd__shared_ptrT_lvve__Draft_t_const_RF_t.getCPtr(function));
    MethodCollector.o(26137);
  }
}
