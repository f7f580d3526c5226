/*
 * Wraps a native vector of LvStabResult entries as a random-access java.util.List. Each standard
 * List method forwards to a public *Item method, then to a private helper that calls LVVEModuleJNI
 * with the stored pointer and this. Methods that change the structure increment modCount first so
 * AbstractList iterators detect concurrent changes. Native memory is released by delete, or by
 * finalize through delete, only when this wrapper owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfLvStabResult extends AbstractList<LvStabResult> implements RandomAccess {
  /**
   * Native address of the vector; delete resets it to zero, and the other methods pass it on
   * without checking it.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native vector in delete; the protected constructor can
   * set it false to wrap a vector owned elsewhere.
   */
  protected transient boolean swigCMemOwn;

  protected VectorOfLvStabResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VectorOfLvStabResult() {
    // Creates a new native vector that this object owns.
    this(LVVEModuleJNI.new_VectorOfLvStabResult__SWIG_0(), true);
    MethodCollector.i(28738);
    MethodCollector.o(28738);
  }

  private LvStabResult removeAt(int index) {
    MethodCollector.i(28744);
    // Ownership flag true: the returned LvStabResult is marked as owning the element that was
    // taken out.
    LvStabResult result = new LvStabResult(LVVEModuleJNI.VectorOfLvStabResult_doRemove(swigCPtr, this, index), true);
    MethodCollector.o(28744);
    return result;
  }

  private LvStabResult fetchAt(int index) {
    MethodCollector.i(28745);
    // Ownership flag false, so the returned object is marked as not owning the element, in
    // contrast to removeAt and replaceAt.
    LvStabResult result = new LvStabResult(LVVEModuleJNI.VectorOfLvStabResult_doGet(swigCPtr, this, index), false);
    MethodCollector.o(28745);
    return result;
  }

  private void insert(int index, LvStabResult value) {
    MethodCollector.i(28743);
    // The index is not range-checked in Java and is passed straight to the native insert together
    // with the element's pointer and the element object.
    LVVEModuleJNI.VectorOfLvStabResult_doAdd__SWIG_1(swigCPtr, this, index, LvStabResult.getCPtr(value), value);
    MethodCollector.o(28743);
  }

  private void append(LvStabResult value) {
    MethodCollector.i(28742);
    LVVEModuleJNI.VectorOfLvStabResult_doAdd__SWIG_0(swigCPtr, this, LvStabResult.getCPtr(value), value);
    MethodCollector.o(28742);
  }

  private int count() {
    MethodCollector.i(28741);
    int result = LVVEModuleJNI.VectorOfLvStabResult_doSize(swigCPtr, this);
    MethodCollector.o(28741);
    return result;
  }

  public LvStabResult getItem(int index) {
    MethodCollector.i(28731);
    LvStabResult result = fetchAt(index);
    MethodCollector.o(28731);
    return result;
  }

  public LvStabResult removeItem(int index) {
    MethodCollector.i(28735);
    // Incremented before the native removal so that open AbstractList iterators throw
    // ConcurrentModificationException on their next step.
    modCount++;
    LvStabResult result = removeAt(index);
    MethodCollector.o(28735);
    return result;
  }

  public LvStabResult replaceItem(int index, LvStabResult value) {
    MethodCollector.i(28732);
    // No modCount change, because a replacement keeps the size and order unchanged.
    LvStabResult result = replaceAt(index, value);
    MethodCollector.o(28732);
    return result;
  }

  public void insertItem(int index, LvStabResult value) {
    MethodCollector.i(28734);
    modCount++;
    insert(index, value);
    MethodCollector.o(28734);
  }

  public boolean addItem(LvStabResult value) {
    MethodCollector.i(28733);
    modCount++;
    append(value);
    MethodCollector.o(28733);
    // Returns true unconditionally, as Collection.add requires of a list that accepts every
    // element.
    return true;
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    MethodCollector.i(28736);
    modCount++;
    dropRange(fromIndex, toIndex);
    MethodCollector.o(28736);
  }

  private void dropRange(int fromIndex, int toIndex) {
    MethodCollector.i(28747);
    LVVEModuleJNI.VectorOfLvStabResult_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    MethodCollector.o(28747);
  }

  private LvStabResult replaceAt(int index, LvStabResult value) {
    MethodCollector.i(28746);
    // The replaced element is returned with ownership true, like the result of removeAt.
    LvStabResult result = new LvStabResult(LVVEModuleJNI.VectorOfLvStabResult_doSet(swigCPtr, this, index, LvStabResult.getCPtr(value), value), true);
    MethodCollector.o(28746);
    return result;
  }

  @Override
  public int size() {
    MethodCollector.i(28737);
    int result = count();
    MethodCollector.o(28737);
    return result;
  }

  @Override
  public void clear() {
    MethodCollector.i(28740);
    LVVEModuleJNI.VectorOfLvStabResult_clear(swigCPtr, this);
    MethodCollector.o(28740);
  }

  @Override
  public boolean isEmpty() {
    MethodCollector.i(28739);
    // Queries the native vector directly instead of going through size().
    boolean result = LVVEModuleJNI.VectorOfLvStabResult_isEmpty(swigCPtr, this);
    MethodCollector.o(28739);
    return result;
  }

  /**
   * Safe to call more than once, since zeroing swigCPtr makes later calls do nothing. A wrapper
   * built with cMemoryOwn false just forgets the pointer without freeing the vector.
   */
  public synchronized void delete() {
    MethodCollector.i(28730);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LVVEModuleJNI.delete_VectorOfLvStabResult(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(28730);
  }

  @Override
  protected void finalize() {
    // Called by the garbage collector, so an owned vector is released even without an explicit
    // delete.
    MethodCollector.i(28729);
    delete();
    MethodCollector.o(28729);
  }

  @Override
  public LvStabResult get(int index) {
    MethodCollector.i(28751);
    LvStabResult result = getItem(index);
    MethodCollector.o(28751);
    return result;
  }

  @Override
  public LvStabResult set(int index, LvStabResult value) {
    MethodCollector.i(28750);
    LvStabResult result = replaceItem(index, value);
    MethodCollector.o(28750);
    return result;
  }

  @Override
  public void add(int index, LvStabResult value) {
    MethodCollector.i(28749);
    insertItem(index, value);
    MethodCollector.o(28749);
  }

  @Override
  public LvStabResult remove(int index) {
    MethodCollector.i(28748);
    LvStabResult result = removeItem(index);
    MethodCollector.o(28748);
    return result;
  }

  @Override
  public boolean add(LvStabResult value) {
    MethodCollector.i(28752);
    boolean result = addItem(value);
    MethodCollector.o(28752);
    return result;
  }

}
