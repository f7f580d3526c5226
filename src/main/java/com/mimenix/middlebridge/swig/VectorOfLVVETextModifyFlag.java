/*
 * Makes a native vector of LVVETextModifyFlag values usable as a java.util.List through a long
 * handle to the native storage. Every operation goes through VectorOfLVVETextModifyFlagModuleJNI
 * with that handle and this wrapper. Values are stored natively as ints: swigValue() encodes an
 * element on the way in, and LVVETextModifyFlag.swigToEnum decodes the int returned by get, remove
 * and set. The Object-based List overrides cast their arguments and forward to typed methods such
 * as getAt and insertAt, which call the private *Native helpers. The native vector is released by
 * delete, directly or through finalize, only when swigCMemOwn is set.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfLVVETextModifyFlag extends AbstractList implements RandomAccess {
  /**
   * Handle to the native vector; 0 after delete, which makes further delete calls skip freeing.
   * Transient, so serialization leaves it out.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the native vector in delete.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing native pointer; with cMemoryOwn false, delete will not free it.
   */
  protected VectorOfLVVETextModifyFlag(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VectorOfLVVETextModifyFlag() {
    // The native allocation happens first, and the wrapper takes ownership of it.
    this(VectorOfLVVETextModifyFlagModuleJNI.new_VectorOfLVVETextModifyFlag__SWIG_0(), true);
    MethodCollector.i(28618);
    MethodCollector.o(28618);
  }

  private LVVETextModifyFlag removeNative(int index) {
    MethodCollector.i(28624);
    // Decodes the int the native removal returns into the matching constant.
    LVVETextModifyFlag result = LVVETextModifyFlag.swigToEnum(VectorOfLVVETextModifyFlagModuleJNI.VectorOfLVVETextModifyFlag_doRemove(swigCPtr, this, index));
    MethodCollector.o(28624);
    return result;
  }

  private LVVETextModifyFlag getNative(int index) {
    MethodCollector.i(28625);
    LVVETextModifyFlag result = LVVETextModifyFlag.swigToEnum(VectorOfLVVETextModifyFlagModuleJNI.VectorOfLVVETextModifyFlag_doGet(swigCPtr, this, index));
    MethodCollector.o(28625);
    return result;
  }

  private void appendNative(LVVETextModifyFlag e) {
    MethodCollector.i(28622);
    // Sends the element's int value; a null element throws NullPointerException at swigValue().
    VectorOfLVVETextModifyFlagModuleJNI.VectorOfLVVETextModifyFlag_doAdd__SWIG_0(swigCPtr, this, e.swigValue());
    MethodCollector.o(28622);
  }

  private void insertNative(int index, LVVETextModifyFlag e) {
    MethodCollector.i(28623);
    VectorOfLVVETextModifyFlagModuleJNI.VectorOfLVVETextModifyFlag_doAdd__SWIG_1(swigCPtr, this, index, e.swigValue());
    MethodCollector.o(28623);
  }

  public LVVETextModifyFlag getAt(int index) {
    MethodCollector.i(28611);
    LVVETextModifyFlag result = getNative(index);
    MethodCollector.o(28611);
    return result;
  }

  public LVVETextModifyFlag removeAt(int index) {
    MethodCollector.i(28615);
    // A removal shrinks the list, so modCount changes for iterators to notice.
    modCount++;
    LVVETextModifyFlag result = removeNative(index);
    MethodCollector.o(28615);
    return result;
  }

  public LVVETextModifyFlag setAt(int index, LVVETextModifyFlag e) {
    MethodCollector.i(28612);
    // Replacement keeps the size, so modCount is left unchanged here.
    LVVETextModifyFlag result = setNative(index, e);
    MethodCollector.o(28612);
    return result;
  }

  public boolean append(LVVETextModifyFlag e) {
    MethodCollector.i(28613);
    modCount++;
    appendNative(e);
    MethodCollector.o(28613);
    // Always returns true, which add(Object) returns as the result of Collection.add.
    return true;
  }

  public void insertAt(int index, LVVETextModifyFlag e) {
    MethodCollector.i(28614);
    modCount++;
    insertNative(index, e);
    MethodCollector.o(28614);
  }

  @Override
  public Object get(int index) {
    MethodCollector.i(28631);
    LVVETextModifyFlag result = getAt(index);
    MethodCollector.o(28631);
    return result;
  }

  @Override
  public Object remove(int index) {
    MethodCollector.i(28628);
    LVVETextModifyFlag result = removeAt(index);
    MethodCollector.o(28628);
    return result;
  }

  @Override
  public Object set(int index, Object e) {
    MethodCollector.i(28630);
    LVVETextModifyFlag result = setAt(index, (LVVETextModifyFlag) e);
    MethodCollector.o(28630);
    return result;
  }

  @Override
  public void add(int index, Object e) {
    MethodCollector.i(28629);
    // The cast fails with ClassCastException for a value that is not an LVVETextModifyFlag, before
    // insertAt bumps modCount.
    insertAt(index, (LVVETextModifyFlag) e);
    MethodCollector.o(28629);
  }

  @Override
  public boolean add(Object e) {
    MethodCollector.i(28632);
    boolean result = append((LVVETextModifyFlag) e);
    MethodCollector.o(28632);
    return result;
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    MethodCollector.i(28627);
    VectorOfLVVETextModifyFlagModuleJNI.VectorOfLVVETextModifyFlag_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    MethodCollector.o(28627);
  }

  private LVVETextModifyFlag setNative(int index, LVVETextModifyFlag e) {
    MethodCollector.i(28626);
    // Encodes the new value and decodes the old value returned from native code.
    LVVETextModifyFlag result = LVVETextModifyFlag.swigToEnum(VectorOfLVVETextModifyFlagModuleJNI.VectorOfLVVETextModifyFlag_doSet(swigCPtr, this, index, e.swigValue()));
    MethodCollector.o(28626);
    return result;
  }

  @Override
  public void clear() {
    MethodCollector.i(28620);
    // Empties the native vector with one native call rather than the inherited clear that goes
    // through removeRange.
    VectorOfLVVETextModifyFlagModuleJNI.VectorOfLVVETextModifyFlag_clear(swigCPtr, this);
    MethodCollector.o(28620);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    MethodCollector.i(28616);
    modCount++;
    removeRangeNative(fromIndex, toIndex);
    MethodCollector.o(28616);
  }

  private int sizeNative() {
    MethodCollector.i(28621);
    int result = VectorOfLVVETextModifyFlagModuleJNI.VectorOfLVVETextModifyFlag_doSize(swigCPtr, this);
    MethodCollector.o(28621);
    return result;
  }

  @Override
  public int size() {
    MethodCollector.i(28617);
    int result = sizeNative();
    MethodCollector.o(28617);
    return result;
  }

  @Override
  public boolean isEmpty() {
    MethodCollector.i(28619);
    // Taken straight from native code rather than from size().
    boolean result = VectorOfLVVETextModifyFlagModuleJNI.VectorOfLVVETextModifyFlag_isEmpty(swigCPtr, this);
    MethodCollector.o(28619);
    return result;
  }

  /**
   * Synchronized so that a caller and the finalizer cannot both free the pointer. For an owning
   * wrapper, the first call clears swigCMemOwn, frees the vector and sets swigCPtr to 0, so the
   * next call finds 0 and stops. For a non-owning wrapper, only the handle is cleared.
   */
  public synchronized void delete() {
    MethodCollector.i(28610);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VectorOfLVVETextModifyFlagModuleJNI.delete_VectorOfLVVETextModifyFlag(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(28610);
  }

  @Override
  protected void finalize() {
    // Releases the native vector at garbage collection if delete was not already called.
    MethodCollector.i(28609);
    delete();
    MethodCollector.o(28609);
  }

}
