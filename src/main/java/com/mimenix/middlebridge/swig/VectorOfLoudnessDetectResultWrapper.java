/*
 * Exposes a native vector of VELoudnessDetectResultWrapper objects as a java.util.List, so callers
 * can index, add, insert, replace and remove entries through the standard collection methods. Each
 * public List override delegates to a public *Item method. That method delegates to a private
 * helper, which makes the LVVEModuleJNI call with swigCPtr and this. Structural changes increment
 * modCount before the native call, so AbstractList iterators fail fast. The native vector is freed
 * only through delete, which finalize also calls, and only when this instance owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfLoudnessDetectResultWrapper extends AbstractList<VELoudnessDetectResultWrapper> implements RandomAccess {
  /**
   * Address of the native vector, set to zero by delete; nothing in Java checks it for zero before
   * the native calls.
   */
  private transient long swigCPtr;
  /**
   * Whether delete must free the native vector. The no-argument constructor sets it true, while
   * the protected constructor lets a caller wrap a vector it does not own.
   */
  protected transient boolean swigCMemOwn;

  protected VectorOfLoudnessDetectResultWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VectorOfLoudnessDetectResultWrapper() {
    // Allocates a fresh native vector and takes ownership, so delete or finalize will free it.
    this(LVVEModuleJNI.new_VectorOfLoudnessDetectResultWrapper__SWIG_0(), true);
    MethodCollector.i(28714);
    MethodCollector.o(28714);
  }

  private VELoudnessDetectResultWrapper removeAt(int index) {
    MethodCollector.i(28720);
    // Passes true as the ownership flag, so the returned wrapper is marked as owning the removed
    // element.
    VELoudnessDetectResultWrapper result = new VELoudnessDetectResultWrapper(LVVEModuleJNI.VectorOfLoudnessDetectResultWrapper_doRemove(swigCPtr, this, index), true);
    MethodCollector.o(28720);
    return result;
  }

  private VELoudnessDetectResultWrapper fetchAt(int index) {
    MethodCollector.i(28721);
    // Passes false as the ownership flag, unlike removeAt and replaceAt, so the returned wrapper
    // is marked as not owning the element it refers to.
    VELoudnessDetectResultWrapper result = new VELoudnessDetectResultWrapper(LVVEModuleJNI.VectorOfLoudnessDetectResultWrapper_doGet(swigCPtr, this, index), false);
    MethodCollector.o(28721);
    return result;
  }

  private void insert(int index, VELoudnessDetectResultWrapper value) {
    MethodCollector.i(28719);
    // Hands the native side both the element's pointer from getCPtr and the Java object itself; no
    // bounds check happens in Java, and the index goes straight to the native call.
    LVVEModuleJNI.VectorOfLoudnessDetectResultWrapper_doAdd__SWIG_1(swigCPtr, this, index, VELoudnessDetectResultWrapper.getCPtr(value), value);
    MethodCollector.o(28719);
  }

  private void append(VELoudnessDetectResultWrapper value) {
    MethodCollector.i(28718);
    LVVEModuleJNI.VectorOfLoudnessDetectResultWrapper_doAdd__SWIG_0(swigCPtr, this, VELoudnessDetectResultWrapper.getCPtr(value), value);
    MethodCollector.o(28718);
  }

  private int count() {
    MethodCollector.i(28717);
    int result = LVVEModuleJNI.VectorOfLoudnessDetectResultWrapper_doSize(swigCPtr, this);
    MethodCollector.o(28717);
    return result;
  }

  public VELoudnessDetectResultWrapper getItem(int index) {
    MethodCollector.i(28707);
    VELoudnessDetectResultWrapper result = fetchAt(index);
    MethodCollector.o(28707);
    return result;
  }

  public VELoudnessDetectResultWrapper removeItem(int index) {
    MethodCollector.i(28711);
    // Bumped before removing so that any open AbstractList iterator throws
    // ConcurrentModificationException on its next step.
    modCount++;
    VELoudnessDetectResultWrapper result = removeAt(index);
    MethodCollector.o(28711);
    return result;
  }

  public VELoudnessDetectResultWrapper replaceItem(int index, VELoudnessDetectResultWrapper value) {
    MethodCollector.i(28708);
    // Leaves modCount alone, since replacing an entry keeps the list's size and order.
    VELoudnessDetectResultWrapper result = replaceAt(index, value);
    MethodCollector.o(28708);
    return result;
  }

  public void insertItem(int index, VELoudnessDetectResultWrapper value) {
    MethodCollector.i(28710);
    modCount++;
    insert(index, value);
    MethodCollector.o(28710);
  }

  public boolean addItem(VELoudnessDetectResultWrapper value) {
    MethodCollector.i(28709);
    modCount++;
    append(value);
    MethodCollector.o(28709);
    // Always returns true, matching the Collection.add contract for a list that accepts every
    // element.
    return true;
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    MethodCollector.i(28712);
    modCount++;
    dropRange(fromIndex, toIndex);
    MethodCollector.o(28712);
  }

  private void dropRange(int fromIndex, int toIndex) {
    MethodCollector.i(28723);
    LVVEModuleJNI.VectorOfLoudnessDetectResultWrapper_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    MethodCollector.o(28723);
  }

  private VELoudnessDetectResultWrapper replaceAt(int index, VELoudnessDetectResultWrapper value) {
    MethodCollector.i(28722);
    // As in removeAt, the previous element that is returned is wrapped with ownership true.
    VELoudnessDetectResultWrapper result = new VELoudnessDetectResultWrapper(LVVEModuleJNI.VectorOfLoudnessDetectResultWrapper_doSet(swigCPtr, this, index, VELoudnessDetectResultWrapper.getCPtr(value), value), true);
    MethodCollector.o(28722);
    return result;
  }

  @Override
  public int size() {
    MethodCollector.i(28713);
    int result = count();
    MethodCollector.o(28713);
    return result;
  }

  @Override
  public void clear() {
    MethodCollector.i(28716);
    LVVEModuleJNI.VectorOfLoudnessDetectResultWrapper_clear(swigCPtr, this);
    MethodCollector.o(28716);
  }

  @Override
  public boolean isEmpty() {
    MethodCollector.i(28715);
    // Asks the native side directly rather than comparing size() with zero.
    boolean result = LVVEModuleJNI.VectorOfLoudnessDetectResultWrapper_isEmpty(swigCPtr, this);
    MethodCollector.o(28715);
    return result;
  }

  /**
   * Synchronized and idempotent, because the pointer is zeroed on the first call and any later
   * delete or finalize then skips everything. For a vector wrapped with cMemoryOwn false, delete
   * only zeroes swigCPtr and does not free the native vector.
   */
  public synchronized void delete() {
    MethodCollector.i(28706);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LVVEModuleJNI.delete_VectorOfLoudnessDetectResultWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(28706);
  }

  @Override
  protected void finalize() {
    // Runs when the garbage collector reclaims this object, so an owned native vector is freed
    // even if delete was never called.
    MethodCollector.i(28705);
    delete();
    MethodCollector.o(28705);
  }

  @Override
  public VELoudnessDetectResultWrapper get(int index) {
    MethodCollector.i(28727);
    VELoudnessDetectResultWrapper result = getItem(index);
    MethodCollector.o(28727);
    return result;
  }

  @Override
  public VELoudnessDetectResultWrapper set(int index, VELoudnessDetectResultWrapper value) {
    MethodCollector.i(28726);
    VELoudnessDetectResultWrapper result = replaceItem(index, value);
    MethodCollector.o(28726);
    return result;
  }

  @Override
  public void add(int index, VELoudnessDetectResultWrapper value) {
    MethodCollector.i(28725);
    insertItem(index, value);
    MethodCollector.o(28725);
  }

  @Override
  public VELoudnessDetectResultWrapper remove(int index) {
    MethodCollector.i(28724);
    VELoudnessDetectResultWrapper result = removeItem(index);
    MethodCollector.o(28724);
    return result;
  }

  @Override
  public boolean add(VELoudnessDetectResultWrapper value) {
    MethodCollector.i(28728);
    boolean result = addItem(value);
    MethodCollector.o(28728);
    return result;
  }

}
