/*
 * Presents a natively held vector of MultiSegmentMoveParam elements as a java.util.List, so
 * callers can use ordinary List operations, iteration and subList on it. Each List override casts
 * and forwards to a typed public method, such as get to getItem or add to addItem. That method
 * calls a private helper, which passes the swigCPtr handle and this wrapper to a static native
 * method in VectorOfMultiSegmentMoveParamModuleJNI. Element handles that come back are wrapped in
 * new MultiSegmentMoveParam objects. The native vector is released by delete, called directly or
 * from finalize, after which the handle is zero.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess tells generic algorithms such as Collections.binarySearch to use indexed get rather
 * than an iterator; each get here is one native call.
 */
public class VectorOfMultiSegmentMoveParam extends AbstractList implements RandomAccess {
  /**
   * True when this wrapper must free the native vector; delete clears it before the native free,
   * so the free happens at most once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the vector, passed first to every native call here; zero after delete. Both
   * fields are transient, so Java serialization does not carry the native link.
   */
  private transient long swigCPtr;

  /**
   * Wraps an existing native vector; with cMemoryOwn false, delete only forgets the handle and
   * frees nothing.
   */
  protected VectorOfMultiSegmentMoveParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VectorOfMultiSegmentMoveParam() {
    // Allocates a fresh empty native vector and takes ownership of it, so delete or finalize will
    // free it.
    this(VectorOfMultiSegmentMoveParamModuleJNI.new_VectorOfMultiSegmentMoveParam__SWIG_0(), true);
    MethodCollector.i(28930);
    MethodCollector.o(28930);
  }

  private MultiSegmentMoveParam removeAt(int idx) {
    MethodCollector.i(28936);
    // The removed element's handle is wrapped with the ownership flag true, unlike getAt.
    MultiSegmentMoveParam ret = new MultiSegmentMoveParam(VectorOfMultiSegmentMoveParamModuleJNI.VectorOfMultiSegmentMoveParam_doRemove(swigCPtr, this, idx), true);
    MethodCollector.o(28936);
    return ret;
  }

  private MultiSegmentMoveParam getAt(int idx) {
    MethodCollector.i(28937);
    // Passes false as the ownership flag, so the returned wrapper does not own the element, unlike
    // removeAt and setAt.
    MultiSegmentMoveParam ret = new MultiSegmentMoveParam(VectorOfMultiSegmentMoveParamModuleJNI.VectorOfMultiSegmentMoveParam_doGet(swigCPtr, this, idx), false);
    MethodCollector.o(28937);
    return ret;
  }

  private void addAt(int idx, MultiSegmentMoveParam item) {
    MethodCollector.i(28935);
    // The element is passed both as a handle and as the Java object; holding the objects as
    // arguments keeps them reachable while native code runs, so no finalizer can free them
    // mid-call.
    VectorOfMultiSegmentMoveParamModuleJNI.VectorOfMultiSegmentMoveParam_doAdd__SWIG_1(swigCPtr, this, idx, MultiSegmentMoveParam.getCPtr(item), item);
    MethodCollector.o(28935);
  }

  private void addElement(MultiSegmentMoveParam item) {
    MethodCollector.i(28934);
    VectorOfMultiSegmentMoveParamModuleJNI.VectorOfMultiSegmentMoveParam_doAdd__SWIG_0(swigCPtr, this, MultiSegmentMoveParam.getCPtr(item), item);
    MethodCollector.o(28934);
  }

  private void removeElementRange(int l, int r) {
    MethodCollector.i(28939);
    VectorOfMultiSegmentMoveParamModuleJNI.VectorOfMultiSegmentMoveParam_doRemoveRange(swigCPtr, this, l, r);
    MethodCollector.o(28939);
  }

  private MultiSegmentMoveParam setAt(int idx, MultiSegmentMoveParam item) {
    MethodCollector.i(28938);
    // The handle the native set returns is what set() hands back to the caller, wrapped with
    // ownership true.
    MultiSegmentMoveParam ret = new MultiSegmentMoveParam(VectorOfMultiSegmentMoveParamModuleJNI.VectorOfMultiSegmentMoveParam_doSet(swigCPtr, this, idx, MultiSegmentMoveParam.getCPtr(item), item), true);
    MethodCollector.o(28938);
    return ret;
  }

  private int nativeSize() {
    MethodCollector.i(28933);
    int ret = VectorOfMultiSegmentMoveParamModuleJNI.VectorOfMultiSegmentMoveParam_doSize(swigCPtr, this);
    MethodCollector.o(28933);
    return ret;
  }

  public MultiSegmentMoveParam getItem(int index) {
    MethodCollector.i(28923);
    MultiSegmentMoveParam ret = getAt(index);
    MethodCollector.o(28923);
    return ret;
  }

  public MultiSegmentMoveParam removeItem(int index) {
    MethodCollector.i(28927);
    // Bumping modCount lets AbstractList iterators and subLists detect the structural change: an
    // iterator that recorded modCount 5 finds 6 on its next step and throws
    // ConcurrentModificationException.
    modCount++;
    MultiSegmentMoveParam ret = removeAt(index);
    MethodCollector.o(28927);
    return ret;
  }

  public MultiSegmentMoveParam setItem(int index, MultiSegmentMoveParam item) {
    MethodCollector.i(28924);
    // Replacing an element is not structural, so modCount is left unchanged, as the List contract
    // for set allows.
    MultiSegmentMoveParam ret = setAt(index, item);
    MethodCollector.o(28924);
    return ret;
  }

  @Override
  public void add(int index, Object item) {
    MethodCollector.i(28941);
    // The cast throws ClassCastException for any other element type, before modCount changes.
    addItem(index, (MultiSegmentMoveParam) item);
    MethodCollector.o(28941);
  }

  @Override
  public boolean add(Object item) {
    MethodCollector.i(28944);
    // Appends through the index-free native add rather than inserting at size().
    boolean ret = addItem((MultiSegmentMoveParam) item);
    MethodCollector.o(28944);
    return ret;
  }

  public void addItem(int index, MultiSegmentMoveParam item) {
    MethodCollector.i(28926);
    modCount++;
    addAt(index, item);
    MethodCollector.o(28926);
  }

  public boolean addItem(MultiSegmentMoveParam item) {
    MethodCollector.i(28925);
    modCount++;
    addElement(item);
    MethodCollector.o(28925);
    // Always true, as List.add requires when the element was accepted.
    return true;
  }

  @Override
  public void clear() {
    MethodCollector.i(28932);
    // Empties the native vector in one call instead of AbstractList's default, which goes through
    // removeRange(0, size()).
    VectorOfMultiSegmentMoveParamModuleJNI.VectorOfMultiSegmentMoveParam_clear(swigCPtr, this);
    MethodCollector.o(28932);
  }

  /**
   * Synchronized, so a direct call and the finalizer's call see one consistent handle. With a
   * non-zero handle and ownership true, the first call clears ownership, frees the vector and
   * zeroes the handle; a second call finds zero and does nothing. With ownership false the handle
   * is zeroed but nothing is freed. Other methods pass swigCPtr unchecked, so the list must not be
   * used after delete.
   */
  public synchronized void delete() {
    MethodCollector.i(28922);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        int i = 4 | 0;
        swigCMemOwn = false;
        VectorOfMultiSegmentMoveParamModuleJNI.delete_VectorOfMultiSegmentMoveParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(28922);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(28921);
    delete();
    MethodCollector.o(28921);
  }

  @Override
  public Object get(int index) {
    MethodCollector.i(28943);
    MultiSegmentMoveParam ret = getItem(index);
    MethodCollector.o(28943);
    return ret;
  }

  @Override
  public boolean isEmpty() {
    MethodCollector.i(28931);
    boolean ret = VectorOfMultiSegmentMoveParamModuleJNI.VectorOfMultiSegmentMoveParam_isEmpty(swigCPtr, this);
    MethodCollector.o(28931);
    return ret;
  }

  @Override
  public Object remove(int index) {
    MethodCollector.i(28940);
    MultiSegmentMoveParam ret = removeItem(index);
    MethodCollector.o(28940);
    return ret;
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    MethodCollector.i(28928);
    modCount++;
    removeElementRange(fromIndex, toIndex);
    MethodCollector.o(28928);
  }

  @Override
  public Object set(int index, Object item) {
    MethodCollector.i(28942);
    MultiSegmentMoveParam ret = setItem(index, (MultiSegmentMoveParam) item);
    MethodCollector.o(28942);
    return ret;
  }

  @Override
  public int size() {
    MethodCollector.i(28929);
    int ret = nativeSize();
    MethodCollector.o(28929);
    return ret;
  }

}
