/*
 * Presents a native vector of MaterialEffectParam elements as a java.util.List backed by
 * VectorOfMaterialEffectParamModuleJNI. Calls flow from a List override, which casts to
 * MaterialEffectParam, to a typed public method, and then to a private helper that makes one JNI
 * call with swigCPtr and this. Unlike the other vector wrappers here, this class wraps returned
 * addresses without a zero check. Removed and replaced elements come back as owning wrappers and
 * fetched elements as non-owning ones, so none of get, remove or set returns null. delete, also
 * called from finalize, frees an owned vector and zeroes swigCPtr.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Raw AbstractList: an argument to add or set that is not a MaterialEffectParam throws
 * ClassCastException before native code is reached.
 */
public class VectorOfMaterialEffectParam extends AbstractList implements RandomAccess {
  /**
   * Native vector address handed to each JNI call; it is zero after delete.
   */
  private transient long swigCPtr;
  /**
   * True when delete must free the native vector.
   */
  protected transient boolean swigCMemOwn;

  protected VectorOfMaterialEffectParam(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }

  /**
   * Wraps the removed element's address with ownership true, unlike getAt; the address is wrapped
   * even when it is zero.
   */
  private MaterialEffectParam removeAt(int i) {
    MethodCollector.i(28840);
    MaterialEffectParam materialEffectParam = new MaterialEffectParam(VectorOfMaterialEffectParamModuleJNI.VectorOfMaterialEffectParam_doRemove(this.swigCPtr, this, i), true);
    MethodCollector.o(28840);
    return materialEffectParam;
  }

  // The returned element is a view into the vector and does not own its memory.
  private MaterialEffectParam getAt(int i) {
    MethodCollector.i(28841);
    MaterialEffectParam materialEffectParam = new MaterialEffectParam(VectorOfMaterialEffectParamModuleJNI.VectorOfMaterialEffectParam_doGet(this.swigCPtr, this, i), false);
    MethodCollector.o(28841);
    return materialEffectParam;
  }

  /**
   * Inserts by sending the element's getCPtr address together with the element object.
   */
  private void insertAt(int i, MaterialEffectParam materialEffectParam) {
    MethodCollector.i(28839);
    VectorOfMaterialEffectParamModuleJNI.VectorOfMaterialEffectParam_doAdd__SWIG_1(this.swigCPtr, this, i, MaterialEffectParam.getCPtr(materialEffectParam), materialEffectParam);
    MethodCollector.o(28839);
  }

  private void append(MaterialEffectParam materialEffectParam) {
    MethodCollector.i(28838);
    VectorOfMaterialEffectParamModuleJNI.VectorOfMaterialEffectParam_doAdd__SWIG_0(this.swigCPtr, this, MaterialEffectParam.getCPtr(materialEffectParam), materialEffectParam);
    MethodCollector.o(28838);
  }

  /**
   * Index bounds are left to native code; no Java-side check comes before the call.
   */
  private void removeItems(int fromIndex, int toIndex) {
    MethodCollector.i(28843);
    VectorOfMaterialEffectParamModuleJNI.VectorOfMaterialEffectParam_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
    MethodCollector.o(28843);
  }

  /**
   * Returns the replaced element as an owning wrapper, built the same way as in removeAt.
   */
  private MaterialEffectParam setAt(int i, MaterialEffectParam materialEffectParam) {
    MethodCollector.i(28842);
    MaterialEffectParam previous = new MaterialEffectParam(VectorOfMaterialEffectParamModuleJNI.VectorOfMaterialEffectParam_doSet(this.swigCPtr, this, i, MaterialEffectParam.getCPtr(materialEffectParam), materialEffectParam), true);
    MethodCollector.o(28842);
    return previous;
  }

  private int nativeSize() {
    MethodCollector.i(28837);
    int size = VectorOfMaterialEffectParamModuleJNI.VectorOfMaterialEffectParam_doSize(this.swigCPtr, this);
    MethodCollector.o(28837);
    return size;
  }

  /**
   * Allocates through the no-argument native constructor and owns the result; the MethodCollector
   * pair runs only after this(...) completes.
   */
  public VectorOfMaterialEffectParam() {
    this(VectorOfMaterialEffectParamModuleJNI.new_VectorOfMaterialEffectParam__SWIG_0(), true);
    MethodCollector.i(28834);
    MethodCollector.o(28834);
  }

  public MaterialEffectParam getItem(int i) {
    MethodCollector.i(28827);
    MaterialEffectParam item = getAt(i);
    MethodCollector.o(28827);
    return item;
  }

  /**
   * Raising modCount first makes open iterators fail fast after the removal.
   */
  public MaterialEffectParam removeItem(int i) {
    MethodCollector.i(28831);
    this.modCount++;
    MaterialEffectParam removed = removeAt(i);
    MethodCollector.o(28831);
    return removed;
  }

  /**
   * Not a structural change, so modCount stays as it is.
   */
  public MaterialEffectParam setItem(int i, MaterialEffectParam materialEffectParam) {
    MethodCollector.i(28828);
    MaterialEffectParam previous = setAt(i, materialEffectParam);
    MethodCollector.o(28828);
    return previous;
  }

  /**
   * Casts, then inserts; insertItem raises modCount.
   */
  @Override
  public void add(int i, Object obj) {
    MethodCollector.i(28845);
    insertItem(i, (MaterialEffectParam) obj);
    MethodCollector.o(28845);
  }

  @Override
  public boolean add(Object obj) {
    MethodCollector.i(28848);
    boolean added = addItem((MaterialEffectParam) obj);
    MethodCollector.o(28848);
    return added;
  }

  public void insertItem(int i, MaterialEffectParam materialEffectParam) {
    MethodCollector.i(28830);
    this.modCount++;
    insertAt(i, materialEffectParam);
    MethodCollector.o(28830);
  }

  /**
   * Returns true on every call; the append is not conditional.
   */
  public boolean addItem(MaterialEffectParam materialEffectParam) {
    MethodCollector.i(28829);
    this.modCount++;
    append(materialEffectParam);
    MethodCollector.o(28829);
    return true;
  }

  /**
   * Clears with a single native call rather than AbstractList's clear through removeRange.
   */
  @Override
  public void clear() {
    MethodCollector.i(28836);
    VectorOfMaterialEffectParamModuleJNI.VectorOfMaterialEffectParam_clear(this.swigCPtr, this);
    MethodCollector.o(28836);
  }

  /**
   * Hands an owned vector back to native code when the wrapper is collected; this is harmless
   * after an explicit delete, which leaves swigCPtr zero.
   */
  @Override
  protected void finalize() {
    MethodCollector.i(28825);
    delete();
    MethodCollector.o(28825);
  }

  // Frees the native vector only if this wrapper owns it.
  public synchronized void delete() {
    MethodCollector.i(28826);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        VectorOfMaterialEffectParamModuleJNI.delete_VectorOfMaterialEffectParam(this.swigCPtr);
      }
      // Cleared for owned and non-owned wrappers alike.
      this.swigCPtr = 0;
    }
    MethodCollector.o(28826);
  }

  @Override
  public Object get(int i) {
    MethodCollector.i(28847);
    MaterialEffectParam item = getItem(i);
    MethodCollector.o(28847);
    return item;
  }

  @Override
  public boolean isEmpty() {
    MethodCollector.i(28835);
    boolean empty = VectorOfMaterialEffectParamModuleJNI.VectorOfMaterialEffectParam_isEmpty(this.swigCPtr, this);
    MethodCollector.o(28835);
    return empty;
  }

  @Override
  public Object remove(int i) {
    MethodCollector.i(28844);
    MaterialEffectParam removed = removeItem(i);
    MethodCollector.o(28844);
    return removed;
  }

  /**
   * AbstractList passes [from, to) here from subList(from, to).clear(); for example, subList(0,
   * 2).clear() targets indices 0 and 1.
   */
  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    MethodCollector.i(28832);
    this.modCount++;
    removeItems(fromIndex, toIndex);
    MethodCollector.o(28832);
  }

  @Override
  public Object set(int i, Object obj) {
    MethodCollector.i(28846);
    MaterialEffectParam previous = setItem(i, (MaterialEffectParam) obj);
    MethodCollector.o(28846);
    return previous;
  }

  /**
   * Each call crosses into native code; Java keeps no count.
   */
  @Override
  public int size() {
    MethodCollector.i(28833);
    int size = nativeSize();
    MethodCollector.o(28833);
    return size;
  }
}
