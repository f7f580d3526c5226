/*
 * Exposes a native vector of LVVEAnimType values as a java.util.List backed by a long handle. Each
 * operation is forwarded to VectorOfLVVEAnimTypeModuleJNI together with this wrapper. Elements
 * cross the native boundary as ints: writes send e.swigValue(), and reads turn the returned int
 * back into a constant with LVVEAnimType.swigToEnum. The Object-typed List overrides cast their
 * arguments and delegate to typed methods such as getAt, setAt and append, which call private
 * *Native helpers. delete, called directly or from finalize, frees the native vector only when
 * this wrapper owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfLVVEAnimType extends AbstractList implements RandomAccess {
  /**
   * Address of the native vector. It is set to 0 by delete, after which delete does nothing. It is
   * transient, so serialization skips it.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the native vector or only forgets the handle.
   */
  protected transient boolean swigCMemOwn;

  protected VectorOfLVVEAnimType(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VectorOfLVVEAnimType() {
    // Allocates an empty native vector before the body runs and takes ownership of it.
    this(VectorOfLVVEAnimTypeModuleJNI.new_VectorOfLVVEAnimType__SWIG_0(), true);
    MethodCollector.i(28594);
    MethodCollector.o(28594);
  }

  private LVVEAnimType removeNative(int index) {
    MethodCollector.i(28600);
    // The native call returns the removed element as an int, which swigToEnum maps back to its
    // constant.
    LVVEAnimType result = LVVEAnimType.swigToEnum(VectorOfLVVEAnimTypeModuleJNI.VectorOfLVVEAnimType_doRemove(swigCPtr, this, index));
    MethodCollector.o(28600);
    return result;
  }

  private LVVEAnimType getNative(int index) {
    MethodCollector.i(28601);
    LVVEAnimType result = LVVEAnimType.swigToEnum(VectorOfLVVEAnimTypeModuleJNI.VectorOfLVVEAnimType_doGet(swigCPtr, this, index));
    MethodCollector.o(28601);
    return result;
  }

  private void appendNative(LVVEAnimType e) {
    MethodCollector.i(28598);
    // A null element throws NullPointerException at e.swigValue(), before native code is reached.
    VectorOfLVVEAnimTypeModuleJNI.VectorOfLVVEAnimType_doAdd__SWIG_0(swigCPtr, this, e.swigValue());
    MethodCollector.o(28598);
  }

  private void insertNative(int index, LVVEAnimType e) {
    MethodCollector.i(28599);
    VectorOfLVVEAnimTypeModuleJNI.VectorOfLVVEAnimType_doAdd__SWIG_1(swigCPtr, this, index, e.swigValue());
    MethodCollector.o(28599);
  }

  public LVVEAnimType getAt(int index) {
    MethodCollector.i(28587);
    LVVEAnimType result = getNative(index);
    MethodCollector.o(28587);
    return result;
  }

  public LVVEAnimType removeAt(int index) {
    MethodCollector.i(28591);
    // Removing changes the size, so modCount is bumped for iterator checks.
    modCount++;
    LVVEAnimType result = removeNative(index);
    MethodCollector.o(28591);
    return result;
  }

  public LVVEAnimType setAt(int index, LVVEAnimType e) {
    MethodCollector.i(28588);
    // Replacing an element keeps the size, so modCount is not bumped.
    LVVEAnimType result = setNative(index, e);
    MethodCollector.o(28588);
    return result;
  }

  public boolean append(LVVEAnimType e) {
    MethodCollector.i(28589);
    modCount++;
    appendNative(e);
    MethodCollector.o(28589);
    // Always true, which add(Object) returns as the Collection.add result.
    return true;
  }

  public void insertAt(int index, LVVEAnimType e) {
    MethodCollector.i(28590);
    modCount++;
    insertNative(index, e);
    MethodCollector.o(28590);
  }

  @Override
  public Object get(int index) {
    MethodCollector.i(28607);
    LVVEAnimType result = getAt(index);
    MethodCollector.o(28607);
    return result;
  }

  @Override
  public Object remove(int index) {
    MethodCollector.i(28604);
    LVVEAnimType result = removeAt(index);
    MethodCollector.o(28604);
    return result;
  }

  @Override
  public Object set(int index, Object e) {
    MethodCollector.i(28606);
    // A value that is not an LVVEAnimType fails the cast with ClassCastException before setAt
    // runs.
    LVVEAnimType result = setAt(index, (LVVEAnimType) e);
    MethodCollector.o(28606);
    return result;
  }

  @Override
  public void add(int index, Object e) {
    MethodCollector.i(28605);
    insertAt(index, (LVVEAnimType) e);
    MethodCollector.o(28605);
  }

  @Override
  public boolean add(Object e) {
    MethodCollector.i(28608);
    boolean result = append((LVVEAnimType) e);
    MethodCollector.o(28608);
    return result;
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    MethodCollector.i(28603);
    VectorOfLVVEAnimTypeModuleJNI.VectorOfLVVEAnimType_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    MethodCollector.o(28603);
  }

  private LVVEAnimType setNative(int index, LVVEAnimType e) {
    MethodCollector.i(28602);
    LVVEAnimType result = LVVEAnimType.swigToEnum(VectorOfLVVEAnimTypeModuleJNI.VectorOfLVVEAnimType_doSet(swigCPtr, this, index, e.swigValue()));
    MethodCollector.o(28602);
    return result;
  }

  @Override
  public void clear() {
    MethodCollector.i(28596);
    // Clears the native vector in one native call instead of going through the inherited
    // removeRange path.
    VectorOfLVVEAnimTypeModuleJNI.VectorOfLVVEAnimType_clear(swigCPtr, this);
    MethodCollector.o(28596);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    MethodCollector.i(28592);
    modCount++;
    removeRangeNative(fromIndex, toIndex);
    MethodCollector.o(28592);
  }

  private int sizeNative() {
    MethodCollector.i(28597);
    int result = VectorOfLVVEAnimTypeModuleJNI.VectorOfLVVEAnimType_doSize(swigCPtr, this);
    MethodCollector.o(28597);
    return result;
  }

  @Override
  public int size() {
    MethodCollector.i(28593);
    int result = sizeNative();
    MethodCollector.o(28593);
    return result;
  }

  @Override
  public boolean isEmpty() {
    MethodCollector.i(28595);
    // Queried from native code directly instead of computing size() == 0.
    boolean result = VectorOfLVVEAnimTypeModuleJNI.VectorOfLVVEAnimType_isEmpty(swigCPtr, this);
    MethodCollector.o(28595);
    return result;
  }

  /**
   * For an owning wrapper, the first call turns off swigCMemOwn before freeing, then zeroes
   * swigCPtr, so a repeat call frees nothing. A wrapper built with cMemoryOwn false only has its
   * handle zeroed. Synchronized so that concurrent callers cannot both free the pointer.
   */
  public synchronized void delete() {
    MethodCollector.i(28586);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VectorOfLVVEAnimTypeModuleJNI.delete_VectorOfLVVEAnimType(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(28586);
  }

  @Override
  protected void finalize() {
    // Frees the native vector during garbage collection when delete was not called earlier.
    MethodCollector.i(28585);
    delete();
    MethodCollector.o(28585);
  }

}
