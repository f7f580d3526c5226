/*
 * Wraps a native vector of MaterialEffect elements as a java.util.List whose operations all call
 * static methods of VectorOfMaterialEffectModuleJNI. A List override such as get or add casts to
 * MaterialEffect and calls the matching typed method, such as getItem or addItem. That method
 * calls a private helper that holds the single JNI call. Add, insert, remove and range removal
 * raise modCount first; set does not, because it keeps the size. A native element address of zero
 * comes back as null; any other address comes back as a MaterialEffect wrapper constructed with
 * ownership true.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess marks index access as fast, so generic list algorithms loop with get(i) over this
 * vector.
 */
public class VectorOfMaterialEffect extends AbstractList implements RandomAccess {
  /**
   * Address of the native vector; each JNI call on the vector receives it, and delete sets it to
   * zero.
   */
  private transient long swigCPtr;
  /**
   * Ownership flag: true from the public constructor, and chosen by the caller through the
   * protected one.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing native address without allocating anything.
   */
  protected VectorOfMaterialEffect(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }

  private MaterialEffect removeAt(int i) {
    MethodCollector.i(28816);
    long cPtr = VectorOfMaterialEffectModuleJNI.VectorOfMaterialEffect_doRemove(this.swigCPtr, this, i);
    MaterialEffect materialEffect = cPtr == 0 ? null : new MaterialEffect(cPtr, true);
    MethodCollector.o(28816);
    return materialEffect;
  }

  /**
   * A zero address from native code becomes null; any other address becomes a MaterialEffect
   * constructed with ownership true.
   */
  private MaterialEffect getAt(int i) {
    MethodCollector.i(28817);
    long cPtr = VectorOfMaterialEffectModuleJNI.VectorOfMaterialEffect_doGet(this.swigCPtr, this, i);
    MaterialEffect materialEffect = cPtr == 0 ? null : new MaterialEffect(cPtr, true);
    MethodCollector.o(28817);
    return materialEffect;
  }

  private void insertAt(int i, MaterialEffect materialEffect) {
    MethodCollector.i(28815);
    VectorOfMaterialEffectModuleJNI.VectorOfMaterialEffect_doAdd__SWIG_1(this.swigCPtr, this, i, MaterialEffect.getCPtr(materialEffect), materialEffect);
    MethodCollector.o(28815);
  }

  /**
   * Appends by passing the element's address from MaterialEffect.getCPtr together with the
   * element, which keeps the element reachable until the call returns.
   */
  private void append(MaterialEffect materialEffect) {
    MethodCollector.i(28814);
    VectorOfMaterialEffectModuleJNI.VectorOfMaterialEffect_doAdd__SWIG_0(this.swigCPtr, this, MaterialEffect.getCPtr(materialEffect), materialEffect);
    MethodCollector.o(28814);
  }

  private void removeItems(int fromIndex, int toIndex) {
    MethodCollector.i(28819);
    VectorOfMaterialEffectModuleJNI.VectorOfMaterialEffect_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
    MethodCollector.o(28819);
  }

  /**
   * Returns the element that was replaced, wrapped the same way as in getAt.
   */
  private MaterialEffect setAt(int i, MaterialEffect materialEffect) {
    MethodCollector.i(28818);
    long cPtr = VectorOfMaterialEffectModuleJNI.VectorOfMaterialEffect_doSet(this.swigCPtr, this, i, MaterialEffect.getCPtr(materialEffect), materialEffect);
    MaterialEffect previous = cPtr == 0 ? null : new MaterialEffect(cPtr, true);
    MethodCollector.o(28818);
    return previous;
  }

  private int nativeSize() {
    MethodCollector.i(28813);
    int size = VectorOfMaterialEffectModuleJNI.VectorOfMaterialEffect_doSize(this.swigCPtr, this);
    MethodCollector.o(28813);
    return size;
  }

  /**
   * Allocates a vector through the no-argument native constructor and claims ownership, so delete
   * will free it.
   */
  public VectorOfMaterialEffect() {
    this(VectorOfMaterialEffectModuleJNI.new_VectorOfMaterialEffect__SWIG_0(), true);
    MethodCollector.i(28810);
    MethodCollector.o(28810);
  }

  public MaterialEffect getItem(int i) {
    MethodCollector.i(28803);
    MaterialEffect item = getAt(i);
    MethodCollector.o(28803);
    return item;
  }

  public MaterialEffect removeItem(int i) {
    MethodCollector.i(28807);
    // The counter rises before the native call, so an iterator already open throws
    // ConcurrentModificationException on its next step.
    this.modCount++;
    MaterialEffect removed = removeAt(i);
    MethodCollector.o(28807);
    return removed;
  }

  public MaterialEffect setItem(int i, MaterialEffect materialEffect) {
    MethodCollector.i(28804);
    MaterialEffect previous = setAt(i, materialEffect);
    MethodCollector.o(28804);
    return previous;
  }

  @Override
  public void add(int i, Object obj) {
    MethodCollector.i(28821);
    insertItem(i, (MaterialEffect) obj);
    MethodCollector.o(28821);
  }

  @Override
  public boolean add(Object obj) {
    MethodCollector.i(28824);
    boolean added = addItem((MaterialEffect) obj);
    MethodCollector.o(28824);
    return added;
  }

  public void insertItem(int i, MaterialEffect materialEffect) {
    MethodCollector.i(28806);
    this.modCount++;
    insertAt(i, materialEffect);
    MethodCollector.o(28806);
  }

  /**
   * Appends unconditionally and reports true, as Collection.add requires when the list has
   * changed.
   */
  public boolean addItem(MaterialEffect materialEffect) {
    MethodCollector.i(28805);
    this.modCount++;
    append(materialEffect);
    MethodCollector.o(28805);
    return true;
  }

  @Override
  public void clear() {
    MethodCollector.i(28812);
    VectorOfMaterialEffectModuleJNI.VectorOfMaterialEffect_clear(this.swigCPtr, this);
    MethodCollector.o(28812);
  }

  /**
   * Runs delete when the wrapper is collected; an earlier explicit delete leaves swigCPtr zero, so
   * this call then does nothing further.
   */
  @Override
  protected void finalize() {
    MethodCollector.i(28801);
    delete();
    MethodCollector.o(28801);
  }

  // Frees the native vector only if this wrapper owns it.
  public synchronized void delete() {
    MethodCollector.i(28802);
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        // The flag is cleared before the native free, so a repeated delete cannot free the same
        // vector twice.
        this.swigCMemOwn = false;
        VectorOfMaterialEffectModuleJNI.delete_VectorOfMaterialEffect(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    MethodCollector.o(28802);
  }

  @Override
  public Object get(int i) {
    MethodCollector.i(28823);
    MaterialEffect item = getItem(i);
    MethodCollector.o(28823);
    return item;
  }

  /**
   * Answered by native code rather than derived from size().
   */
  @Override
  public boolean isEmpty() {
    MethodCollector.i(28811);
    boolean empty = VectorOfMaterialEffectModuleJNI.VectorOfMaterialEffect_isEmpty(this.swigCPtr, this);
    MethodCollector.o(28811);
    return empty;
  }

  @Override
  public Object remove(int i) {
    MethodCollector.i(28820);
    MaterialEffect removed = removeItem(i);
    MethodCollector.o(28820);
    return removed;
  }

  /**
   * Reached from subList(from, to).clear(); for a list of five elements, subList(2, 5).clear()
   * requests removal of indices 2 through 4.
   */
  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    MethodCollector.i(28808);
    this.modCount++;
    removeItems(fromIndex, toIndex);
    MethodCollector.o(28808);
  }

  @Override
  public Object set(int i, Object obj) {
    MethodCollector.i(28822);
    MaterialEffect previous = setItem(i, (MaterialEffect) obj);
    MethodCollector.o(28822);
    return previous;
  }

  @Override
  public int size() {
    MethodCollector.i(28809);
    int size = nativeSize();
    MethodCollector.o(28809);
    return size;
  }
}
