/*
 * Wraps a native vector of VideoTransitionParam elements as a java.util.List through SWIG, with
 * every operation forwarded to a static native in VectorOfVideoTransitionParamModuleJNI together
 * with the pointer swigCPtr and this proxy. The List overrides get, set, add and remove call the
 * typed getTransitionAt-style methods, and those call the private *Native helpers. As a result,
 * AbstractList's iterator, indexOf, equals and subList all read and write native storage. Methods
 * that change the structure bump modCount for fail-fast iteration, and delete or finalize frees
 * the native vector when this proxy owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfVideoTransitionParam extends AbstractList implements RandomAccess {
  /**
   * Native vector address, zeroed by delete so a repeated delete finds nothing left to free.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete releases the native vector or only drops the pointer.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing native pointer. Setting cMemoryOwn true hands the free to this proxy, so no
   * other holder may free that memory as well.
   */
  protected VectorOfVideoTransitionParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VectorOfVideoTransitionParam() {
    // Creates an empty native vector that this proxy owns.
    this(VectorOfVideoTransitionParamModuleJNI.new_VectorOfVideoTransitionParam__SWIG_0(), true);
  MethodCollector.i(29770);
  MethodCollector.o(29770);
  }

  private void addNative(VideoTransitionParam value) {
    MethodCollector.i(29774);
      VectorOfVideoTransitionParamModuleJNI.VectorOfVideoTransitionParam_doAdd__SWIG_0(swigCPtr, this, VideoTransitionParam.getCPtr(value), value);
  MethodCollector.o(29774);
  }

  private void insertNative(int index, VideoTransitionParam value) {
    MethodCollector.i(29775);
      VectorOfVideoTransitionParamModuleJNI.VectorOfVideoTransitionParam_doAdd__SWIG_1(swigCPtr, this, index, VideoTransitionParam.getCPtr(value), value);
  MethodCollector.o(29775);
  }

  private VideoTransitionParam getNative(int index) {
    MethodCollector.i(29777);
    // Ownership false means this wrapper never frees the element it points at; the vector remains
    // responsible for it.
    VideoTransitionParam ret = new VideoTransitionParam(VectorOfVideoTransitionParamModuleJNI.VectorOfVideoTransitionParam_doGet(swigCPtr, this, index), false);
  MethodCollector.o(29777);
    return ret;
  }

  private VideoTransitionParam setNative(int index, VideoTransitionParam value) {
    MethodCollector.i(29778);
    // The replaced element comes back wrapped with ownership true, so the caller's wrapper frees
    // it on delete or finalize.
    VideoTransitionParam ret = new VideoTransitionParam(VectorOfVideoTransitionParamModuleJNI.VectorOfVideoTransitionParam_doSet(swigCPtr, this, index, VideoTransitionParam.getCPtr(value), value), true);
  MethodCollector.o(29778);
    return ret;
  }

  private VideoTransitionParam removeNative(int index) {
    MethodCollector.i(29776);
    // Wrapped with ownership true, like setNative, so the returned wrapper frees whatever native
    // object this call hands back.
    VideoTransitionParam ret = new VideoTransitionParam(VectorOfVideoTransitionParamModuleJNI.VectorOfVideoTransitionParam_doRemove(swigCPtr, this, index), true);
  MethodCollector.o(29776);
    return ret;
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    MethodCollector.i(29779);
      VectorOfVideoTransitionParamModuleJNI.VectorOfVideoTransitionParam_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  MethodCollector.o(29779);
  }

  private int sizeNative() {
    MethodCollector.i(29773);
    int ret = VectorOfVideoTransitionParamModuleJNI.VectorOfVideoTransitionParam_doSize(swigCPtr, this);
  MethodCollector.o(29773);
    return ret;
  }

  public boolean isEmpty() {
    MethodCollector.i(29771);
    // Answered by native code rather than derived from size().
    boolean ret = VectorOfVideoTransitionParamModuleJNI.VectorOfVideoTransitionParam_isEmpty(swigCPtr, this);
  MethodCollector.o(29771);
    return ret;
  }

  /**
   * Replaces AbstractList.clear, which would route through removeRange(0, size()), with a single
   * native call.
   */
  public void clear() {
    MethodCollector.i(29772);
    VectorOfVideoTransitionParamModuleJNI.VectorOfVideoTransitionParam_clear(swigCPtr, this);
  MethodCollector.o(29772);
  }

  public VideoTransitionParam getTransitionAt(int i) {
    MethodCollector.i(29763);
    VideoTransitionParam ret = getNative(i);
  MethodCollector.o(29763);
    return ret;
  }

  public VideoTransitionParam setTransitionAt(int i, VideoTransitionParam value) {
    MethodCollector.i(29764);
    VideoTransitionParam ret = setNative(i, value);
  MethodCollector.o(29764);
    return ret;
  }

  public boolean addTransition(VideoTransitionParam value) {
    MethodCollector.i(29765);
    // Incremented before the native insert so any iterator already open over the list fails on its
    // next call instead of reading shifted elements.
    modCount++;
    addNative(value);
  MethodCollector.o(29765);
    // Always true, as the List.add contract requires when the element is added.
    return true;
  }

  public void insertTransition(int i, VideoTransitionParam value) {
    MethodCollector.i(29766);
    modCount++;
    insertNative(i, value);
  MethodCollector.o(29766);
  }

  public VideoTransitionParam removeTransitionAt(int pos) {
    MethodCollector.i(29767);
    modCount++;
    VideoTransitionParam ret = removeNative(pos);
  MethodCollector.o(29767);
    return ret;
  }

  /**
   * AbstractList calls this from subList(...).clear(). Example: subList(1, 3).clear() becomes
   * removeRange(1, 3) and drops indices 1 and 2 in one native call.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    MethodCollector.i(29768);
    modCount++;
    removeRangeNative(fromIndex, toIndex);
  MethodCollector.o(29768);
  }

  public int size() {
    MethodCollector.i(29769);
    int ret = sizeNative();
  MethodCollector.o(29769);
    return ret;
  }

  /**
   * Releases the native vector at most once: the pointer is zeroed on the first call, and the
   * ownership flag is cleared before the native free. Synchronized so an explicit call racing with
   * finalize cannot free twice.
   */
  public synchronized void delete() {
  MethodCollector.i(29762);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VectorOfVideoTransitionParamModuleJNI.delete_VectorOfVideoTransitionParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  MethodCollector.o(29762);
  }

  @Override
  protected void finalize() {
  MethodCollector.i(29761);
    delete();
  MethodCollector.o(29761);
  }

  public Object get(int index) {
    MethodCollector.i(29783);
    VideoTransitionParam _ret = getTransitionAt(index);
  MethodCollector.o(29783);
    return _ret;
  }

  public Object set(int index, Object value) {
    MethodCollector.i(29782);
    // A value that is not a VideoTransitionParam fails the cast with ClassCastException, and the
    // vector is left unchanged.
    VideoTransitionParam _ret = setTransitionAt(index, (VideoTransitionParam)value);
  MethodCollector.o(29782);
    return _ret;
  }

  public boolean add(Object value) {
    MethodCollector.i(29784);
    boolean _ret = addTransition((VideoTransitionParam)value);
  MethodCollector.o(29784);
    return _ret;
  }

  public void add(int index, Object value) {
    MethodCollector.i(29781);
    // Maps List.add(int, Object) to an insert at index, shifting later elements up by one.
    insertTransition(index, (VideoTransitionParam)value);
  MethodCollector.o(29781);
  }

  public Object remove(int index) {
    MethodCollector.i(29780);
    VideoTransitionParam _ret = removeTransitionAt(index);
  MethodCollector.o(29780);
    return _ret;
  }

}
