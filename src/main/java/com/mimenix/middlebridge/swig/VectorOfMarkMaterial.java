/*
 * Presents a native vector of MarkMaterial elements as a java.util.List and routes every operation
 * through TemplateModuleJNI. Each List override casts its Object argument to MarkMaterial and
 * calls a typed public method such as getItem or addItem. That method calls a private helper that
 * makes one JNI call with swigCPtr and this. A returned element address of zero becomes null; any
 * other address becomes a new MarkMaterial created with ownership true. Once delete has run,
 * whether called directly or from finalize, swigCPtr is zero and every later list call passes zero
 * to native code.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Extends the raw AbstractList, so the overrides take and return Object; an argument that is not a
 * MarkMaterial throws ClassCastException before any native call.
 */
public class VectorOfMarkMaterial extends AbstractList implements RandomAccess {
  /**
   * Address of the native vector, passed first to each JNI call; it is zero once delete has run.
   */
  private transient long swigCPtr;
  /**
   * Set when this wrapper must free the native vector; delete clears it before freeing, so the
   * free happens only once.
   */
  protected transient boolean swigCMemOwn;

  protected VectorOfMarkMaterial(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }

  /**
   * Returns the removed element as a wrapper created with ownership true, or null when native code
   * returns address zero.
   */
  private MarkMaterial removeAt(int i) {
    MethodCollector.i(28792);
    long cPtr = TemplateModuleJNI.VectorOfMarkMaterial_doRemove(this.swigCPtr, this, i);
    MarkMaterial markMaterial = cPtr == 0 ? null : new MarkMaterial(cPtr, true);
    MethodCollector.o(28792);
    return markMaterial;
  }

  private MarkMaterial getAt(int i) {
    MethodCollector.i(28793);
    long cPtr = TemplateModuleJNI.VectorOfMarkMaterial_doGet(this.swigCPtr, this, i);
    MarkMaterial markMaterial = cPtr == 0 ? null : new MarkMaterial(cPtr, true);
    MethodCollector.o(28793);
    return markMaterial;
  }

  /**
   * Passes the element object along with its address, so the Java wrapper stays reachable during
   * the native call.
   */
  private void insertAt(int i, MarkMaterial markMaterial) {
    MethodCollector.i(28791);
    TemplateModuleJNI.VectorOfMarkMaterial_doAdd__SWIG_1(this.swigCPtr, this, i, MarkMaterial.getCPtr(markMaterial), markMaterial);
    MethodCollector.o(28791);
  }

  private void append(MarkMaterial markMaterial) {
    MethodCollector.i(28790);
    TemplateModuleJNI.VectorOfMarkMaterial_doAdd__SWIG_0(this.swigCPtr, this, MarkMaterial.getCPtr(markMaterial), markMaterial);
    MethodCollector.o(28790);
  }

  private void removeItems(int fromIndex, int toIndex) {
    MethodCollector.i(28795);
    TemplateModuleJNI.VectorOfMarkMaterial_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
    MethodCollector.o(28795);
  }

  private MarkMaterial setAt(int i, MarkMaterial markMaterial) {
    MethodCollector.i(28794);
    long cPtr = TemplateModuleJNI.VectorOfMarkMaterial_doSet(this.swigCPtr, this, i, MarkMaterial.getCPtr(markMaterial), markMaterial);
    MarkMaterial previous = cPtr == 0 ? null : new MarkMaterial(cPtr, true);
    MethodCollector.o(28794);
    return previous;
  }

  /**
   * Read from native memory on every call; Java keeps no cached count.
   */
  private int nativeSize() {
    MethodCollector.i(28789);
    int size = TemplateModuleJNI.VectorOfMarkMaterial_doSize(this.swigCPtr, this);
    MethodCollector.o(28789);
    return size;
  }

  /**
   * this(...) must come first, so the native vector is allocated and owned before the
   * MethodCollector pair runs.
   */
  public VectorOfMarkMaterial() {
    this(TemplateModuleJNI.new_VectorOfMarkMaterial__SWIG_0(), true);
    MethodCollector.i(28786);
    MethodCollector.o(28786);
  }

  public MarkMaterial getItem(int i) {
    MethodCollector.i(28779);
    MarkMaterial item = getAt(i);
    MethodCollector.o(28779);
    return item;
  }

  /**
   * Raising modCount before the removal lets AbstractList iterators detect the structural change
   * and fail fast.
   */
  public MarkMaterial removeItem(int i) {
    MethodCollector.i(28783);
    this.modCount++;
    MarkMaterial removed = removeAt(i);
    MethodCollector.o(28783);
    return removed;
  }

  /**
   * Replacing an element leaves the size unchanged, so modCount is not touched.
   */
  public MarkMaterial setItem(int i, MarkMaterial markMaterial) {
    MethodCollector.i(28780);
    MarkMaterial previous = setAt(i, markMaterial);
    MethodCollector.o(28780);
    return previous;
  }

  @Override
  public void add(int i, Object obj) {
    MethodCollector.i(28797);
    insertItem(i, (MarkMaterial) obj);
    MethodCollector.o(28797);
  }

  @Override
  public boolean add(Object obj) {
    MethodCollector.i(28800);
    boolean added = addItem((MarkMaterial) obj);
    MethodCollector.o(28800);
    return added;
  }

  public void insertItem(int i, MarkMaterial markMaterial) {
    MethodCollector.i(28782);
    this.modCount++;
    insertAt(i, markMaterial);
    MethodCollector.o(28782);
  }

  public boolean addItem(MarkMaterial markMaterial) {
    MethodCollector.i(28781);
    this.modCount++;
    append(markMaterial);
    MethodCollector.o(28781);
    return true;
  }

  /**
   * Empties the vector with one native call instead of AbstractList's index-by-index removal.
   */
  @Override
  public void clear() {
    MethodCollector.i(28788);
    TemplateModuleJNI.VectorOfMarkMaterial_clear(this.swigCPtr, this);
    MethodCollector.o(28788);
  }

  /**
   * Lets garbage collection free an owned native vector; delete's zero check makes this harmless
   * after an explicit delete.
   */
  @Override
  protected void finalize() {
    MethodCollector.i(28777);
    delete();
    MethodCollector.o(28777);
  }

  // Frees the native vector only if this wrapper owns it.
  public synchronized void delete() {
    MethodCollector.i(28778);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        TemplateModuleJNI.delete_VectorOfMarkMaterial(this.swigCPtr);
      }
      // Zeroed even when the vector is not owned, so the wrapper drops the address whether or not
      // it freed it.
      this.swigCPtr = 0;
    }
    MethodCollector.o(28778);
  }

  @Override
  public Object get(int i) {
    MethodCollector.i(28799);
    MarkMaterial item = getItem(i);
    MethodCollector.o(28799);
    return item;
  }

  @Override
  public boolean isEmpty() {
    MethodCollector.i(28787);
    boolean empty = TemplateModuleJNI.VectorOfMarkMaterial_isEmpty(this.swigCPtr, this);
    MethodCollector.o(28787);
    return empty;
  }

  @Override
  public Object remove(int i) {
    MethodCollector.i(28796);
    MarkMaterial removed = removeItem(i);
    MethodCollector.o(28796);
    return removed;
  }

  /**
   * AbstractList calls this from subList(from, to).clear() with from inclusive and to exclusive,
   * so subList(1, 3).clear() asks native code to drop indices 1 and 2.
   */
  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    MethodCollector.i(28784);
    this.modCount++;
    removeItems(fromIndex, toIndex);
    MethodCollector.o(28784);
  }

  @Override
  public Object set(int i, Object obj) {
    MethodCollector.i(28798);
    MarkMaterial previous = setItem(i, (MarkMaterial) obj);
    MethodCollector.o(28798);
    return previous;
  }

  @Override
  public int size() {
    MethodCollector.i(28785);
    int size = nativeSize();
    MethodCollector.o(28785);
    return size;
  }
}
