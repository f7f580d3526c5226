/*
 * Presents a native vector of VideoParam elements as a java.util.List by way of SWIG. Each List
 * operation ends in a static native in VectorOfVideoParamModuleJNI, which receives the raw pointer
 * swigCPtr together with this proxy. The untyped overrides at the bottom call typed methods such
 * as getParamAt, and those call the private *Native helpers, so AbstractList's iterator, indexOf
 * and subList all run over native storage. Structural changes bump modCount so AbstractList
 * iterators can fail fast. Native memory is released by delete, or by finalize if delete never
 * ran, and only when this proxy owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfVideoParam extends AbstractList implements RandomAccess {
  /**
   * Address of the native vector. It becomes 0 after delete, and delete checks for 0 to skip a
   * second free.
   */
  private transient long swigCPtr;
  /**
   * True when this proxy must free the native vector: the public constructor sets it, and the
   * protected one takes it from its caller.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing pointer without allocating anything. Pass cMemoryOwn true only if no other
   * holder frees that memory, because delete frees it whenever this flag is set.
   */
  protected VectorOfVideoParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VectorOfVideoParam() {
    // Allocates an empty native vector and takes ownership of it.
    this(VectorOfVideoParamModuleJNI.new_VectorOfVideoParam__SWIG_0(), true);
  MethodCollector.i(29746);
  MethodCollector.o(29746);
  }

  private void addNative(VideoParam value) {
    MethodCollector.i(29750);
      VectorOfVideoParamModuleJNI.VectorOfVideoParam_doAdd__SWIG_0(swigCPtr, this, VideoParam.getCPtr(value), value);
  MethodCollector.o(29750);
  }

  private void insertNative(int index, VideoParam value) {
    MethodCollector.i(29751);
      VectorOfVideoParamModuleJNI.VectorOfVideoParam_doAdd__SWIG_1(swigCPtr, this, index, VideoParam.getCPtr(value), value);
  MethodCollector.o(29751);
  }

  private VideoParam getNative(int index) {
    MethodCollector.i(29753);
    // The wrapper is built with ownership false, so deleting or finalizing it never frees the
    // element; the vector keeps ownership.
    VideoParam ret = new VideoParam(VectorOfVideoParamModuleJNI.VectorOfVideoParam_doGet(swigCPtr, this, index), false);
  MethodCollector.o(29753);
    return ret;
  }

  private VideoParam setNative(int index, VideoParam value) {
    MethodCollector.i(29754);
    // Unlike getNative, the result is wrapped with ownership true, so the returned wrapper frees
    // the native object handed back by this call when it is deleted or finalized.
    VideoParam ret = new VideoParam(VectorOfVideoParamModuleJNI.VectorOfVideoParam_doSet(swigCPtr, this, index, VideoParam.getCPtr(value), value), true);
  MethodCollector.o(29754);
    return ret;
  }

  private VideoParam removeNative(int index) {
    MethodCollector.i(29752);
    VideoParam ret = new VideoParam(VectorOfVideoParamModuleJNI.VectorOfVideoParam_doRemove(swigCPtr, this, index), true);
  MethodCollector.o(29752);
    return ret;
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    MethodCollector.i(29755);
      VectorOfVideoParamModuleJNI.VectorOfVideoParam_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  MethodCollector.o(29755);
  }

  private int sizeNative() {
    MethodCollector.i(29749);
    int ret = VectorOfVideoParamModuleJNI.VectorOfVideoParam_doSize(swigCPtr, this);
  MethodCollector.o(29749);
    return ret;
  }

  /**
   * Queries the native vector directly rather than computing size() == 0.
   */
  public boolean isEmpty() {
    MethodCollector.i(29747);
    boolean ret = VectorOfVideoParamModuleJNI.VectorOfVideoParam_isEmpty(swigCPtr, this);
  MethodCollector.o(29747);
    return ret;
  }

  /**
   * Overrides AbstractList.clear, which would otherwise loop through removeRange(0, size()), with
   * a single native call.
   */
  public void clear() {
    MethodCollector.i(29748);
    VectorOfVideoParamModuleJNI.VectorOfVideoParam_clear(swigCPtr, this);
  MethodCollector.o(29748);
  }

  public VideoParam getParamAt(int i) {
    MethodCollector.i(29739);
    VideoParam ret = getNative(i);
  MethodCollector.o(29739);
    return ret;
  }

  public VideoParam setParamAt(int i, VideoParam value) {
    MethodCollector.i(29740);
    VideoParam ret = setNative(i, value);
  MethodCollector.o(29740);
    return ret;
  }

  public boolean addParam(VideoParam value) {
    MethodCollector.i(29741);
    // Bumping modCount lets any open iterator throw ConcurrentModificationException on its next
    // step.
    modCount++;
    addNative(value);
  MethodCollector.o(29741);
    // Always true, as the List.add contract requires when the element is accepted.
    return true;
  }

  public void insertParam(int i, VideoParam value) {
    MethodCollector.i(29742);
    modCount++;
    insertNative(i, value);
  MethodCollector.o(29742);
  }

  public VideoParam removeParamAt(int pos) {
    MethodCollector.i(29743);
    modCount++;
    VideoParam ret = removeNative(pos);
  MethodCollector.o(29743);
    return ret;
  }

  /**
   * AbstractList reaches this method from subList(...).clear(), so a whole span goes in one native
   * call. Example: subList(2, 5).clear() arrives as removeRange(2, 5) and removes indices 2, 3 and
   * 4.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    MethodCollector.i(29744);
    modCount++;
    removeRangeNative(fromIndex, toIndex);
  MethodCollector.o(29744);
  }

  public int size() {
    MethodCollector.i(29745);
    int ret = sizeNative();
  MethodCollector.o(29745);
    return ret;
  }

  /**
   * Frees the native vector at most once. The first call zeroes the pointer, so later calls,
   * including the one from finalize, do nothing, and a proxy that does not own the vector only
   * forgets its pointer. It is synchronized so an explicit delete and the finalizer cannot both
   * reach the free.
   */
  public synchronized void delete() {
  MethodCollector.i(29738);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VectorOfVideoParamModuleJNI.delete_VectorOfVideoParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  MethodCollector.o(29738);
  }

  @Override
  protected void finalize() {
  MethodCollector.i(29737);
    delete();
  MethodCollector.o(29737);
  }

  public Object get(int index) {
    MethodCollector.i(29759);
    VideoParam _ret = getParamAt(index);
  MethodCollector.o(29759);
    return _ret;
  }

  public Object set(int index, Object value) {
    MethodCollector.i(29758);
    // The cast throws ClassCastException for any value that is not a VideoParam, before the native
    // vector is touched.
    VideoParam _ret = setParamAt(index, (VideoParam)value);
  MethodCollector.o(29758);
    return _ret;
  }

  public boolean add(Object value) {
    MethodCollector.i(29760);
    boolean _ret = addParam((VideoParam)value);
  MethodCollector.o(29760);
    return _ret;
  }

  public void add(int index, Object value) {
    MethodCollector.i(29757);
    insertParam(index, (VideoParam)value);
  MethodCollector.o(29757);
  }

  public Object remove(int index) {
    MethodCollector.i(29756);
    VideoParam _ret = removeParamAt(index);
  MethodCollector.o(29756);
    return _ret;
  }

}
