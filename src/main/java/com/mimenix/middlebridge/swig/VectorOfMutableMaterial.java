/*
 * Presents a natively held vector of MutableMaterial elements as a java.util.List. Each List
 * override casts and forwards to a typed public method, which calls a private helper. The helper
 * passes the swigCPtr handle and this wrapper to a static native method in
 * VectorOfMutableMaterialModuleJNI. Element handles that come back are checked for zero: zero
 * becomes null, and anything else becomes a MutableMaterial built with ownership true. The native
 * vector is freed through delete, either directly or from finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess steers generic algorithms toward indexed get, and each get is one native call.
 */
public class VectorOfMutableMaterial extends AbstractList implements RandomAccess {
  /**
   * Set to false by delete before the native free, so an owned vector is freed at most once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the vector, zero after delete; transient, so serialization does not carry
   * it.
   */
  private transient long swigCPtr;

  /**
   * With cMemoryOwn false, delete zeroes the handle without freeing the native vector.
   */
  protected VectorOfMutableMaterial(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VectorOfMutableMaterial() {
    // Allocates a new empty native vector that this wrapper owns.
    this(VectorOfMutableMaterialModuleJNI.new_VectorOfMutableMaterial__SWIG_0(), true);
    MethodCollector.i(28954);
    MethodCollector.o(28954);
  }

  private MutableMaterial removeAt(int idx) {
    MethodCollector.i(28960);
    long res = VectorOfMutableMaterialModuleJNI.VectorOfMutableMaterial_doRemove(swigCPtr, this, idx);
    // A zero handle becomes null rather than a wrapper, so remove may return null; otherwise the
    // wrapper is built with ownership true.
    MutableMaterial ret = (res == 0) ? null : new MutableMaterial(res, true);
    MethodCollector.o(28960);
    return ret;
  }

  private MutableMaterial getAt(int idx) {
    MethodCollector.i(28961);
    long res = VectorOfMutableMaterialModuleJNI.VectorOfMutableMaterial_doGet(swigCPtr, this, idx);
    // Like removeAt and setAt, it maps a zero handle to null and otherwise passes ownership true,
    // so get can return null.
    MutableMaterial ret = (res == 0) ? null : new MutableMaterial(res, true);
    MethodCollector.o(28961);
    return ret;
  }

  private void addAt(int idx, MutableMaterial item) {
    MethodCollector.i(28959);
    // Passing the item object next to its handle keeps it reachable for the length of the native
    // call.
    VectorOfMutableMaterialModuleJNI.VectorOfMutableMaterial_doAdd__SWIG_1(swigCPtr, this, idx, MutableMaterial.getCPtr(item), item);
    MethodCollector.o(28959);
  }

  private void addElement(MutableMaterial item) {
    MethodCollector.i(28958);
    VectorOfMutableMaterialModuleJNI.VectorOfMutableMaterial_doAdd__SWIG_0(swigCPtr, this, MutableMaterial.getCPtr(item), item);
    MethodCollector.o(28958);
  }

  private void removeElementRange(int l, int r) {
    MethodCollector.i(28963);
    VectorOfMutableMaterialModuleJNI.VectorOfMutableMaterial_doRemoveRange(swigCPtr, this, l, r);
    MethodCollector.o(28963);
  }

  private MutableMaterial setAt(int idx, MutableMaterial item) {
    MethodCollector.i(28962);
    long res = VectorOfMutableMaterialModuleJNI.VectorOfMutableMaterial_doSet(swigCPtr, this, idx, MutableMaterial.getCPtr(item), item);
    // The handle returned here is what set() gives back to its caller; zero gives null.
    MutableMaterial ret = (res == 0) ? null : new MutableMaterial(res, true);
    MethodCollector.o(28962);
    return ret;
  }

  private int nativeSize() {
    MethodCollector.i(28957);
    int ret = VectorOfMutableMaterialModuleJNI.VectorOfMutableMaterial_doSize(swigCPtr, this);
    MethodCollector.o(28957);
    return ret;
  }

  public MutableMaterial getItem(int index) {
    MethodCollector.i(28947);
    MutableMaterial ret = getAt(index);
    MethodCollector.o(28947);
    return ret;
  }

  public MutableMaterial removeItem(int index) {
    MethodCollector.i(28951);
    // Bumps modCount so open iterators fail fast: one that recorded 2 sees 3 on its next step and
    // throws ConcurrentModificationException.
    modCount++;
    MutableMaterial ret = removeAt(index);
    MethodCollector.o(28951);
    return ret;
  }

  public MutableMaterial setItem(int index, MutableMaterial item) {
    MethodCollector.i(28948);
    MutableMaterial ret = setAt(index, item);
    MethodCollector.o(28948);
    return ret;
  }

  @Override
  public void add(int index, Object item) {
    MethodCollector.i(28965);
    // A non-MutableMaterial argument fails the cast before modCount is touched.
    addItem(index, (MutableMaterial) item);
    MethodCollector.o(28965);
  }

  @Override
  public boolean add(Object item) {
    MethodCollector.i(28968);
    boolean ret = addItem((MutableMaterial) item);
    MethodCollector.o(28968);
    return ret;
  }

  public void addItem(int index, MutableMaterial item) {
    MethodCollector.i(28950);
    modCount++;
    addAt(index, item);
    MethodCollector.o(28950);
  }

  public boolean addItem(MutableMaterial item) {
    MethodCollector.i(28949);
    modCount++;
    addElement(item);
    MethodCollector.o(28949);
    // Always true, since an accepted element must make List.add return true.
    return true;
  }

  @Override
  public void clear() {
    MethodCollector.i(28956);
    // One native call replaces AbstractList's default, which would go through removeRange(0,
    // size()).
    VectorOfMutableMaterialModuleJNI.VectorOfMutableMaterial_clear(swigCPtr, this);
    MethodCollector.o(28956);
  }

  /**
   * Synchronized with the finalizer's call. The first call on an owned, non-zero handle frees the
   * native vector and zeroes the handle; later calls see zero and skip. The other methods pass
   * swigCPtr unchecked, so the list is unusable afterwards.
   */
  public synchronized void delete() {
    MethodCollector.i(28946);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VectorOfMutableMaterialModuleJNI.delete_VectorOfMutableMaterial(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(28946);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(28945);
    delete();
    MethodCollector.o(28945);
  }

  @Override
  public Object get(int index) {
    MethodCollector.i(28967);
    MutableMaterial ret = getItem(index);
    MethodCollector.o(28967);
    return ret;
  }

  @Override
  public boolean isEmpty() {
    MethodCollector.i(28955);
    boolean ret = VectorOfMutableMaterialModuleJNI.VectorOfMutableMaterial_isEmpty(swigCPtr, this);
    MethodCollector.o(28955);
    return ret;
  }

  @Override
  public Object remove(int index) {
    MethodCollector.i(28964);
    MutableMaterial ret = removeItem(index);
    MethodCollector.o(28964);
    return ret;
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    MethodCollector.i(28952);
    modCount++;
    removeElementRange(fromIndex, toIndex);
    MethodCollector.o(28952);
  }

  @Override
  public Object set(int index, Object item) {
    MethodCollector.i(28966);
    MutableMaterial ret = setItem(index, (MutableMaterial) item);
    MethodCollector.o(28966);
    return ret;
  }

  @Override
  public int size() {
    MethodCollector.i(28953);
    int ret = nativeSize();
    MethodCollector.o(28953);
    return ret;
  }

}
