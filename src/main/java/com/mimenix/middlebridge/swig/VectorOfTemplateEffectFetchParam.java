/*
 * Wraps a native vector of TemplateEffectFetchParam values as a java.util.List, routing each
 * operation through MigrationModuleJNI with the vector address kept in swigCPtr. How an element is
 * wrapped depends on the operation: get wraps the native result with ownership false, while remove
 * and set wrap it with ownership true. None of these three maps a zero address to null. Inserts,
 * appends and removals bump modCount for AbstractList's iterators. getCPtr lets same-package code
 * pass this vector to native calls, with null becoming address zero. delete frees the vector only
 * while swigCMemOwn is true.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfTemplateEffectFetchParam extends AbstractList implements RandomAccess {
  /**
   * True when delete must free the native vector; it is cleared before the free so the free
   * happens at most once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native vector address, passed first to every MigrationModuleJNI call; it is zero after delete.
   */
  private transient long swigCPtr;

  /**
   * Wraps an existing native vector; pass true only if this object should free it in delete.
   */
  protected VectorOfTemplateEffectFetchParam(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }

  public VectorOfTemplateEffectFetchParam() {
    // this(...) must be the first statement, so the new native vector is created and owned before
    // the collector calls.
    this(MigrationModuleJNI.new_VectorOfTemplateEffectFetchParam__SWIG_0(), true);
    MethodCollector.i(29338);
    MethodCollector.o(29338);
  }

  @Override // java.util.List
  public void clear() {
    MethodCollector.i(29340);
    MigrationModuleJNI.VectorOfTemplateEffectFetchParam_clear(this.swigCPtr, this);
    MethodCollector.o(29340);
  }

  @Override // java.util.List, java.util.AbstractList
  public Object remove(int i) {
    MethodCollector.i(29348);
    TemplateEffectFetchParam removeParam = removeParam(i);
    MethodCollector.o(29348);
    return removeParam;
  }

  @Override // java.util.AbstractList
  protected void removeRange(int fromIndex, int toIndex) {
    MethodCollector.i(29336);
    this.modCount++;
    removeRangeNative(fromIndex, toIndex);
    MethodCollector.o(29336);
  }

  @Override
  public Object set(int i, Object obj) {
    MethodCollector.i(29350);
    // set is not a structural change, so modCount stays as it is; a wrong element type throws
    // ClassCastException here.
    TemplateEffectFetchParam replaceAt = replaceAt(i, (TemplateEffectFetchParam) obj);
    MethodCollector.o(29350);
    return replaceAt;
  }

  @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
  public int size() {
    MethodCollector.i(29337);
    int sizeNative = sizeNative();
    MethodCollector.o(29337);
    return sizeNative;
  }

  private TemplateEffectFetchParam removeAt(int i) {
    MethodCollector.i(29344);
    // The removed element's address is wrapped with ownership true, and there is no zero check, so
    // a zero address still produces a wrapper object instead of null.
    TemplateEffectFetchParam templateEffectFetchParam = new TemplateEffectFetchParam(MigrationModuleJNI.VectorOfTemplateEffectFetchParam_doRemove(this.swigCPtr, this, i), true);
    MethodCollector.o(29344);
    return templateEffectFetchParam;
  }

  private TemplateEffectFetchParam fetchAt(int i) {
    MethodCollector.i(29345);
    // Wrapped with ownership false, unlike removeAt and setNative: get(0) gives a wrapper created
    // with false, while remove(0) gives one created with true.
    TemplateEffectFetchParam templateEffectFetchParam = new TemplateEffectFetchParam(MigrationModuleJNI.VectorOfTemplateEffectFetchParam_doGet(this.swigCPtr, this, i), false);
    MethodCollector.o(29345);
    return templateEffectFetchParam;
  }

  protected static long getCPtr(VectorOfTemplateEffectFetchParam vectorOfTemplateEffectFetchParam) {
    // A null vector maps to address zero, so callers can pass null without a NullPointerException
    // being raised here.
    return vectorOfTemplateEffectFetchParam == null ? 0 : vectorOfTemplateEffectFetchParam.swigCPtr;
  }

  private void insertNative(int i, TemplateEffectFetchParam templateEffectFetchParam) {
    MethodCollector.i(29343);
    // Passes the element's address from TemplateEffectFetchParam.getCPtr along with the wrapper
    // object itself.
    MigrationModuleJNI.VectorOfTemplateEffectFetchParam_doAdd__SWIG_1(this.swigCPtr, this, i, TemplateEffectFetchParam.getCPtr(templateEffectFetchParam), templateEffectFetchParam);
    MethodCollector.o(29343);
  }

  private void appendNative(TemplateEffectFetchParam templateEffectFetchParam) {
    MethodCollector.i(29342);
    MigrationModuleJNI.VectorOfTemplateEffectFetchParam_doAdd__SWIG_0(this.swigCPtr, this, TemplateEffectFetchParam.getCPtr(templateEffectFetchParam), templateEffectFetchParam);
    MethodCollector.o(29342);
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    MethodCollector.i(29347);
    // The indices go to the native side exactly as removeRange received them.
    MigrationModuleJNI.VectorOfTemplateEffectFetchParam_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
    MethodCollector.o(29347);
  }

  private TemplateEffectFetchParam setNative(int i, TemplateEffectFetchParam templateEffectFetchParam) {
    MethodCollector.i(29346);
    // The address returned by the native set is wrapped with ownership true, the same way removeAt
    // handles it, and with no zero check.
    TemplateEffectFetchParam templateEffectFetchParam2 = new TemplateEffectFetchParam(MigrationModuleJNI.VectorOfTemplateEffectFetchParam_doSet(this.swigCPtr, this, i, TemplateEffectFetchParam.getCPtr(templateEffectFetchParam), templateEffectFetchParam), true);
    MethodCollector.o(29346);
    return templateEffectFetchParam2;
  }

  private int sizeNative() {
    MethodCollector.i(29341);
    int VectorOfTemplateEffectFetchParam_doSize = MigrationModuleJNI.VectorOfTemplateEffectFetchParam_doSize(this.swigCPtr, this);
    MethodCollector.o(29341);
    return VectorOfTemplateEffectFetchParam_doSize;
  }

  @Override
  public boolean isEmpty() {
    MethodCollector.i(29339);
    // Queries the native side directly instead of testing size() against zero.
    boolean VectorOfTemplateEffectFetchParam_isEmpty = MigrationModuleJNI.VectorOfTemplateEffectFetchParam_isEmpty(this.swigCPtr, this);
    MethodCollector.o(29339);
    return VectorOfTemplateEffectFetchParam_isEmpty;
  }

  public TemplateEffectFetchParam getParam(int i) {
    MethodCollector.i(29331);
    TemplateEffectFetchParam fetchAt = fetchAt(i);
    MethodCollector.o(29331);
    return fetchAt;
  }

  public TemplateEffectFetchParam removeParam(int i) {
    MethodCollector.i(29335);
    // Bumped before the native removal so an open iterator throws ConcurrentModificationException
    // on its next step.
    this.modCount++;
    TemplateEffectFetchParam removeAt = removeAt(i);
    MethodCollector.o(29335);
    return removeAt;
  }

  public TemplateEffectFetchParam replaceAt(int i, TemplateEffectFetchParam templateEffectFetchParam) {
    MethodCollector.i(29332);
    TemplateEffectFetchParam paramNative = setNative(i, templateEffectFetchParam);
    MethodCollector.o(29332);
    return paramNative;
  }

  @Override // java.util.AbstractList, java.util.List
  public void add(int i, Object obj) {
    MethodCollector.i(29349);
    // A non-TemplateEffectFetchParam argument throws ClassCastException before insertAt is
    // reached.
    insertAt(i, (TemplateEffectFetchParam) obj);
    MethodCollector.o(29349);
  }

  public void insertAt(int i, TemplateEffectFetchParam templateEffectFetchParam) {
    MethodCollector.i(29334);
    this.modCount++;
    insertNative(i, templateEffectFetchParam);
    MethodCollector.o(29334);
  }

  /**
   * Always returns true, as Collection.add expects from a list that accepted the element.
   */
  public boolean appendParam(TemplateEffectFetchParam templateEffectFetchParam) {
    MethodCollector.i(29333);
    this.modCount++;
    appendNative(templateEffectFetchParam);
    MethodCollector.o(29333);
    return true;
  }

  @Override // java.util.AbstractList, java.util.List
  public Object get(int i) {
    MethodCollector.i(29351);
    TemplateEffectFetchParam param = getParam(i);
    MethodCollector.o(29351);
    return param;
  }

  @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
  public boolean add(Object obj) {
    MethodCollector.i(29352);
    boolean appendParam = appendParam((TemplateEffectFetchParam) obj);
    MethodCollector.o(29352);
    return appendParam;
  }

  public synchronized void delete() {
    MethodCollector.i(29330);
    long cPtr = this.swigCPtr;
    // A zero address means delete has already run, so later calls, including the one from
    // finalize, do nothing.
    if (cPtr != 0) {
      if (this.swigCMemOwn) {
        // Cleared before the native free so an owned vector is freed only once.
        this.swigCMemOwn = false;
        MigrationModuleJNI.delete_VectorOfTemplateEffectFetchParam(cPtr);
      }
      // Zeroed whether or not this wrapper owned the vector.
      this.swigCPtr = 0;
    }
    MethodCollector.o(29330);
  }

  @Override // java.lang.Object
  protected void finalize() {
    MethodCollector.i(29329);
    // Runs delete when the wrapper is finalized, freeing an owned vector that was never deleted
    // explicitly.
    delete();
    MethodCollector.o(29329);
  }
}
