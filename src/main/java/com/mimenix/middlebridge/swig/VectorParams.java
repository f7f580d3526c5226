/*
 * Makes a native vector of PairParam elements usable as a java.util.List through SWIG, with its
 * natives declared in LVVEModuleJNI instead of a dedicated module class. Each call passes swigCPtr
 * and this proxy. The untyped List overrides go to getPairAt and its siblings, and those go to the
 * private *Native helpers, so AbstractList's iterator, indexOf and subList run over native
 * storage. Structural changes bump modCount for fail-fast iteration, and delete or finalize frees
 * the vector only when this proxy owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorParams extends AbstractList implements RandomAccess {
  /**
   * Native vector address; 0 after delete, which is what keeps delete from freeing twice.
   */
  private transient long swigCPtr;
  /**
   * Whether delete must free the native vector or only forget it.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing pointer. Pass cMemoryOwn true only when this proxy alone will free it.
   */
  protected VectorParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VectorParams() {
    this(LVVEModuleJNI.new_VectorParams__SWIG_0(), true);
  MethodCollector.i(29794);
  MethodCollector.o(29794);
  }

  private void addNative(PairParam value) {
    MethodCollector.i(29798);
      LVVEModuleJNI.VectorParams_doAdd__SWIG_0(swigCPtr, this, PairParam.getCPtr(value), value);
  MethodCollector.o(29798);
  }

  private void insertNative(int index, PairParam value) {
    MethodCollector.i(29799);
      LVVEModuleJNI.VectorParams_doAdd__SWIG_1(swigCPtr, this, index, PairParam.getCPtr(value), value);
  MethodCollector.o(29799);
  }

  private PairParam getNative(int index) {
    MethodCollector.i(29801);
    // Ownership false: the returned PairParam never frees the element, which stays owned by the
    // vector.
    PairParam ret = new PairParam(LVVEModuleJNI.VectorParams_doGet(swigCPtr, this, index), false);
  MethodCollector.o(29801);
    return ret;
  }

  private PairParam setNative(int index, PairParam value) {
    MethodCollector.i(29802);
    // The PairParam handed back is wrapped with ownership true, so that wrapper frees it when
    // deleted or finalized.
    PairParam ret = new PairParam(LVVEModuleJNI.VectorParams_doSet(swigCPtr, this, index, PairParam.getCPtr(value), value), true);
  MethodCollector.o(29802);
    return ret;
  }

  private PairParam removeNative(int index) {
    MethodCollector.i(29800);
    PairParam ret = new PairParam(LVVEModuleJNI.VectorParams_doRemove(swigCPtr, this, index), true);
  MethodCollector.o(29800);
    return ret;
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    MethodCollector.i(29803);
      LVVEModuleJNI.VectorParams_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  MethodCollector.o(29803);
  }

  private int sizeNative() {
    MethodCollector.i(29797);
    int ret = LVVEModuleJNI.VectorParams_doSize(swigCPtr, this);
  MethodCollector.o(29797);
    return ret;
  }

  public boolean isEmpty() {
    MethodCollector.i(29795);
    boolean ret = LVVEModuleJNI.VectorParams_isEmpty(swigCPtr, this);
  MethodCollector.o(29795);
    return ret;
  }

  /**
   * A single native clear instead of AbstractList's default route through removeRange(0, size()).
   */
  public void clear() {
    MethodCollector.i(29796);
    LVVEModuleJNI.VectorParams_clear(swigCPtr, this);
  MethodCollector.o(29796);
  }

  public PairParam getPairAt(int i) {
    MethodCollector.i(29787);
    PairParam ret = getNative(i);
  MethodCollector.o(29787);
    return ret;
  }

  public PairParam setPairAt(int i, PairParam value) {
    MethodCollector.i(29788);
    PairParam ret = setNative(i, value);
  MethodCollector.o(29788);
    return ret;
  }

  public boolean addPair(PairParam value) {
    MethodCollector.i(29789);
    // Bumped so that iterators already created over this list fail fast after the insert.
    modCount++;
    addNative(value);
  MethodCollector.o(29789);
    return true;
  }

  public void insertPair(int i, PairParam value) {
    MethodCollector.i(29790);
    modCount++;
    insertNative(i, value);
  MethodCollector.o(29790);
  }

  public PairParam removePairAt(int pos) {
    MethodCollector.i(29791);
    modCount++;
    PairParam ret = removeNative(pos);
  MethodCollector.o(29791);
    return ret;
  }

  /**
   * Reached from subList(...).clear(); for example subList(0, 2).clear() arrives as removeRange(0,
   * 2) and removes indices 0 and 1 in one native call.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    MethodCollector.i(29792);
    modCount++;
    removeRangeNative(fromIndex, toIndex);
  MethodCollector.o(29792);
  }

  public int size() {
    MethodCollector.i(29793);
    int ret = sizeNative();
  MethodCollector.o(29793);
    return ret;
  }

  /**
   * Idempotent free: zeroing the pointer makes every later call, including the one from finalize,
   * a no-op. Synchronized so two threads cannot both pass the pointer check.
   */
  public synchronized void delete() {
  MethodCollector.i(29786);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LVVEModuleJNI.delete_VectorParams(swigCPtr);
      }
      swigCPtr = 0;
    }
  MethodCollector.o(29786);
  }

  @Override
  protected void finalize() {
  MethodCollector.i(29785);
    delete();
  MethodCollector.o(29785);
  }

  public Object get(int index) {
    MethodCollector.i(29807);
    PairParam _ret = getPairAt(index);
  MethodCollector.o(29807);
    return _ret;
  }

  public Object set(int index, Object value) {
    MethodCollector.i(29806);
    PairParam _ret = setPairAt(index, (PairParam)value);
  MethodCollector.o(29806);
    return _ret;
  }

  public boolean add(Object value) {
    MethodCollector.i(29808);
    // The cast rejects any non-PairParam value with ClassCastException before anything is added.
    boolean _ret = addPair((PairParam)value);
  MethodCollector.o(29808);
    return _ret;
  }

  public void add(int index, Object value) {
    MethodCollector.i(29805);
    insertPair(index, (PairParam)value);
  MethodCollector.o(29805);
  }

  public Object remove(int index) {
    MethodCollector.i(29804);
    PairParam _ret = removePairAt(index);
  MethodCollector.o(29804);
    return _ret;
  }

}
